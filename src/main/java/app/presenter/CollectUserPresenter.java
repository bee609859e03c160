/*
 * Fetches one page of a company's collected users with a GET request and reports the outcome to a
 * CollectPersonView. On code 200 the callback hands a Gson-built CollectPersonListBean to the view
 * together with the caller's isRefresh flag. Every other reply becomes an error message, and the
 * server's msg is preferred over the network_error string.
 */
package app.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.CollectPersonListBean;

import java.io.IOException;

import app.api.MemberApi;
import app.login.EmptyLoginStub;
import app.mvp.presenter.AbstractMvpPresenter;
import app.util.CommonUtils;
import app.view.callback.CollectPersonView;
import com.google.gson.Gson;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import org.json.JSONException;
import org.json.JSONObject;

public class CollectUserPresenter extends AbstractMvpPresenter<CollectPersonView> {
    public MemberApi userRepo = new MemberApi();
    public EmptyLoginStub remoteApi=new EmptyLoginStub();
    public CollectUserPresenter(Activity activity) {

        super(activity);
    }

    /**
     * isRefresh is declared final so the anonymous callback can capture it; it is passed through
     * to the view unchanged.
     */
    public void loadCollectUsers(String companyId,int currPage,int pageSize,final boolean isRefresh){
        Callback callback=new Callback(){
            @Override
            public void onFailure(Call call, IOException e) {
                getView().showCollectPersonError(getActivity().getResources().getString(R.string.network_error));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String data=response.body().string();
                try{
                    JSONObject jsonObject=new JSONObject(data);
                    // Only code 200 is parsed. The "data" field is read as a string and turned
                    // into a CollectPersonListBean by Gson.
                    if (jsonObject.has("code")&&jsonObject.getInt("code")==200){
                        String userStr=jsonObject.getString("data");
                        CollectPersonListBean bean=new Gson().fromJson(userStr,CollectPersonListBean.class);
                        getView().showCollectPersons(bean,isRefresh);
                    }else{
                        // A non-200 reply whose msg is missing or empty falls back to the
                        // network_error text, the same text a transport failure shows.
                        if (jsonObject.has("msg")&&!TextUtils.isEmpty(jsonObject.getString("msg"))){
                            getView().showCollectPersonError(jsonObject.getString("msg"));
                        }else{
                            getView().showCollectPersonError(getActivity().getResources().getString(R.string.network_error));
                        }
                    }

                }catch (JSONException e){
                    // A body that is not valid JSON is only logged, and the view gets no call.
                    e.printStackTrace();
                }
            }
        };
        // currPage and pageSize are boxed for %s, so they print as plain decimal numbers; for
        // example, page 2 with size 20 gives currPage=2&pageSize=20.
        CommonUtils.doGet(String.format("https://api.service.example/api/company/rest/company/getCollectUserList?companyId=%s&currPage=%s&pageSize=%s",
                companyId, Integer.valueOf(currPage), Integer.valueOf(pageSize)), callback);
    }
}
