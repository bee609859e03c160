/*
 * Issues ranking POST requests through CommonUtils.postBodyRequest and turns each response into
 * calls on a listener. Each data or list method builds a form body and hands over a
 * ResponseHandler bound to the presenter. In the anonymous handlers, showToast shows the message
 * and reports zero pages or null, and onSuccessData parses the payload string with Gson or
 * JSONObject. Member income paging is delegated to RankMemberIncomeCallback. The follow methods
 * pass the presenter, a PermissionCallback and two of their varargs straight to a ResponseHandler
 * constructor.
 */
package app.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.entity.PreFiscalInfo;
import com.pelvavik.baogu.entity.QuickMultipleEntity;
import com.pelvavik.baogu.entity.RankCompanyIncomeInfo;
import com.pelvavik.baogu.entity.RankDataInfo;
import com.pelvavik.baogu.utils.MyApplication;

import app.mvp.presenter.AbstractMvpPresenter;
import app.mvp.presenter.AppMvpView;
import app.network.ResponseHandler;
import app.permission.PermissionCallback;
import app.util.CommonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RankApi {

    /**
     * Requests one page of the rank list; the first page also gets header rows ahead of the income
     * items.
     */
    public void getRankList(int currPage, int pageSize, AbstractMvpPresenter<? extends AppMvpView> presenter, RankListCallback callback) {
        // Type 4 selects this list on the shared rankList endpoint, while loadMemberValueList
        // sends 5 to the same URL.
        FormBody.Builder builder = new FormBody.Builder().add("type", "4");
        builder.add("currPage", String.valueOf(currPage));
        builder.add("pageSize", String.valueOf(pageSize));
        CommonUtils.postBodyRequest("http://rest.api-host.example/api/wallet/rest/rankList/rankList", builder.build(), new ResponseHandler(presenter) {
            @Override
            public void showToast(String message) {
                ToastUtils.show(message);
                callback.onResult(0, null);
            }

            @Override
            public void onSuccessData(String successData) {
                try {
                    JSONObject obj = new JSONObject(successData);
                    Type type = new TypeToken<List<RankCompanyIncomeInfo>>() {
                    }.getType();
                    // getString throws JSONException if curCompIncomeList is absent, which ends in
                    // onResult(0, null).
                    List<RankCompanyIncomeInfo> items = new Gson().fromJson(obj.getString("curCompIncomeList"), type);
                    ArrayList<QuickMultipleEntity> list = new ArrayList<>();
                    int totalPage = obj.optInt("totalPage");
                    // Header rows go on page 1 only, so later pages carry items alone. Example:
                    // currPage 1 with the flag at 0 gives [type-1 row, preFiscal, items...], and
                    // currPage 2 gives [items...].
                    if (currPage == 1) {
                        // Any value other than 1 in this application-wide field adds an extra row.
                        if (MyApplication.isReadMessageForRanking != 1) {
                            // Anonymous entity that carries no data; its only role is to report
                            // item type 1.
                            list.add(new QuickMultipleEntity() {
                                @Override
                                public int getItemType() {
                                    return 1;
                                }
                            });
                        }
                        type = new TypeToken<PreFiscalInfo>() {
                        }.getType();
                        PreFiscalInfo preFiscal = new Gson().fromJson(obj.getString("preFiscal"), type);
                        // The PreFiscalInfo row gets a fixed title before it is added ahead of the
                        // items.
                        preFiscal.setTitle("上财季盈利榜单回顾");
                        list.add(preFiscal);
                    }
                    list.addAll(items);
                    callback.onResult(totalPage, list);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onResult(0, null);
                }
            }
        });
    }

    /**
     * Fetches ranking data for one company, with dataType sent as the type field. The payload is
     * parsed into RankDataInfo, and an error message yields null.
     */
    public void getCompanyIncomeData(String companyId, int dataType, AbstractMvpPresenter<? extends AppMvpView> presenter, RankDataInfoListener callback) {
        FormBody.Builder builder = new FormBody.Builder().add("companyId", companyId);
        builder.add("type", String.valueOf(dataType));
        CommonUtils.postBodyRequest("http://rest.api-host.example/api/wallet/rest/rankList/getCompanyIncomeDataById", builder.build(), new ResponseHandler(presenter) {
            @Override
            public void showToast(String message) {
                ToastUtils.show(message);
                callback.onResult(null);
            }

            @Override
            public void onSuccessData(String successData) {
                Type type = new TypeToken<RankDataInfo>() {
                }.getType();
                RankDataInfo data = new Gson().fromJson(successData, type);
                callback.onResult(data);
            }
        });
    }

    /**
     * Same flow as getCompanyIncomeData, but keyed by memberId on the member income endpoint.
     */
    public void getMemberIncomeData(String memberId, int dataType, AbstractMvpPresenter<? extends AppMvpView> presenter, RankDataInfoListener callback) {
        FormBody.Builder builder = new FormBody.Builder().add("memberId", memberId);
        builder.add("type", String.valueOf(dataType));
        CommonUtils.postBodyRequest("http://rest.api-host.example/api/wallet/rest/rankList/getMemberIncomeDataById", builder.build(), new ResponseHandler(presenter) {
            @Override
            public void showToast(String message) {
                ToastUtils.show(message);
                callback.onResult(null);
            }

            @Override
            public void onSuccessData(String successData) {
                Type type = new TypeToken<RankDataInfo>() {
                }.getType();
                RankDataInfo data = new Gson().fromJson(successData, type);
                callback.onResult(data);
            }
        });
    }

    /**
     * Same flow again, keyed by memberId on the getMemberRoeDataById endpoint.
     */
    public void getMemberRoeData(String memberId, int dataType, AbstractMvpPresenter<? extends AppMvpView> presenter, RankDataInfoListener callback) {
        FormBody.Builder builder = new FormBody.Builder().add("memberId", memberId);
        builder.add("type", String.valueOf(dataType));
        CommonUtils.postBodyRequest("http://rest.api-host.example/api/wallet/rest/rankList/getMemberRoeDataById", builder.build(), new ResponseHandler(presenter) {
            @Override
            public void showToast(String message) {
                ToastUtils.show(message);
                callback.onResult(null);
            }

            @Override
            public void onSuccessData(String successData) {
                Type type = new TypeToken<RankDataInfo>() {
                }.getType();
                RankDataInfo data = new Gson().fromJson(successData, type);
                callback.onResult(data);
            }
        });
    }

    /**
     * params must hold at least three values: company id, type, and a third value given only to
     * the handler. With fewer, ArrayIndexOutOfBoundsException is thrown before any request is
     * sent.
     */
    public void followCompany(AbstractMvpPresenter<? extends AppMvpView> presenter, PermissionCallback listener, String... params) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("companyId", params[0]);
        builder.add("type", params[1]);
        // Result handling is left to this ResponseHandler constructor, which receives the
        // listener, the type and the third parameter.
        CommonUtils.postBodyRequest("http://rest.api-host.example/api/company/rest/companyUser/companyFollow", builder.build(), new ResponseHandler(presenter, listener, params[1], params[2]));
    }

    /**
     * One page of this season's member income rank (type 5).
     */
    public void loadMemberValueList(int currPage, int pageSize, AbstractMvpPresenter<? extends AppMvpView> presenter, RankListCallback callback) {
        // RankMemberIncomeCallback parses the result and receives currPage along with the
        // listener.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("type", "5");
        builder.add("currPage", String.valueOf(currPage));
        builder.add("pageSize", String.valueOf(pageSize));
        CommonUtils.postBodyRequest("http://rest.api-host.example/api/wallet/rest/rankList/rankList", builder.build(), new RankMemberIncomeCallback(this, presenter, currPage, callback));
    }

    /**
     * Mirrors followCompany for members: params[0] is the member id, params[1] the type, and
     * params[2] goes to the handler, so at least three values are required.
     */
    public void followMember(AbstractMvpPresenter<? extends AppMvpView> presenter, PermissionCallback listener, String... params) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("memberId", params[0]);
        builder.add("type", params[1]);
        CommonUtils.postBodyRequest("http://rest.api-host.example/api/member/rest/biz/userFollow", builder.build(), new ResponseHandler(presenter, listener, params[1], params[2]));
    }
}
