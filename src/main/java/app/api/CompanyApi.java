/*
 * Wraps three company requests. postJobs and applyJob POST a form holding only companyId and leave
 * the reply to a plain ResponseHandler built with the permission callback and a second string.
 * loadChairmanCompanies GETs a page of chairman companies and turns the reply into one
 * BusinessChairmanCompanyBean. Its handler overrides onResponse to read the code/data envelope
 * itself, checking code before it parses data. It sends null to the callback when the code is not
 * 200, when the JSON is malformed or when a toast is shown.
 */
package app.api;

import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.entity.BusinessChairmanCompanyBean;

import app.mvp.presenter.AbstractMvpPresenter;
import app.mvp.presenter.AppMvpView;
import app.network.ResponseHandler;
import app.permission.PermissionCallback;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanyApi {

    /**
     * values must hold at least two strings: values[0] is sent as companyId and values[1] goes to
     * the ResponseHandler. Fewer than two throws ArrayIndexOutOfBoundsException.
     */
    public void postJobs( AbstractMvpPresenter<? extends AppMvpView> presenter,
            PermissionCallback permissionCallback, String... values) {

        String companyId = values[0];

        CommonUtils.postBodyRequest (
                "http://backend.example/api/company/rest/company/postJobs",
                new okhttp3.FormBody.Builder().add("companyId", companyId).build(),
                new ResponseHandler(presenter, permissionCallback, values[1]));
        
    }

    /**
     * Applies for a job at the company values[0]; values[1] goes to the ResponseHandler.
     */
    public void applyJob(AbstractMvpPresenter<? extends AppMvpView> presenter,
            PermissionCallback permissionCallback, String... values) {
        // Same two-string precondition as postJobs; the form carries companyId alone.
        CommonUtils.postBodyRequest("https://rest.app.example/api/company/rest/company/applyJob",
                new okhttp3.FormBody.Builder().add("companyId", values[0]).build(),
                new ResponseHandler(presenter, permissionCallback, values[1]));
    }


    public void loadChairmanCompanies(int type,int currPage, int pageSize, AbstractMvpPresenter<? extends AppMvpView> presenter,
            BusinessChairmanCallback businessChairmanCallback) {

        // Locale.ROOT keeps the three %d values in ASCII digits, so type 1, page 2 and size 10
        // give type=1&currPage=2&pageSize=10.
        CommonUtils.getRequest(String.format( Locale.ROOT,
                        "http://backend.example/api/shares/rest/sharesUser/getChairmanCompanyList?type=%d&currPage=%d&pageSize=%d",type, currPage, pageSize),
                new ResponseHandler(presenter) {
                    @Override
                    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws java.io.IOException {
                        // An OkHttp body can be read as text only once, so this is the single read
                        // of the response.
                        String res = response.body().string();
                        try {
                            JSONObject object = new JSONObject(res);
                            int code = object.getInt("code");
                            // Only code 200 counts as success; any other code sends null, even
                            // when a data member is present.
                            if (code == 200) {

                                String label = object.getString("data");
                                BusinessChairmanCompanyBean item = (BusinessChairmanCompanyBean) new com.google.gson.Gson().fromJson(label,  new com.google.gson.reflect.TypeToken<BusinessChairmanCompanyBean>(){}.getType());
                                businessChairmanCallback.onBusinessChairman(item);

                            }
                            else {
                                businessChairmanCallback.onBusinessChairman(null);

                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                            businessChairmanCallback.onBusinessChairman(null);
                        }

                    }

                    @Override
                    public void showToast(String msg) {
                        ToastUtils.show(msg);
                        businessChairmanCallback.onBusinessChairman(null);
                    }

                    @Override
                    public void onSuccessData(String data) {
                        BusinessChairmanCompanyBean item = (BusinessChairmanCompanyBean) new com.google.gson.Gson().fromJson(data,  new com.google.gson.reflect.TypeToken<BusinessChairmanCompanyBean>(){}.getType());
                        businessChairmanCallback.onBusinessChairman(item);
                    }

                }
        );
        
    }




}
