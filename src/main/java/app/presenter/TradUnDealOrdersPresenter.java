/*
 * Requests one page of unfilled share orders of a given type through CommonUtils and turns the
 * reply into one view call: a TradUnDealOrdersBean for code 200, otherwise an error text. The
 * Context supplies the network error string.
 */
package app.presenter;

import android.content.Context;
import android.text.TextUtils;

import app.api.SharesApi;
import app.mvp.presenter.AbstractMvpPresenter;
import app.view.callback.UnDealOrdersView;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.TradUnDealOrdersBean;

import java.io.IOException;

import org.json.JSONObject;
import app.util.CommonUtils;

public class TradUnDealOrdersPresenter extends AbstractMvpPresenter<UnDealOrdersView> {

    public SharesApi orderModel;
    public Context context;

    public TradUnDealOrdersPresenter(Context context) {
        this.context = context;
        orderModel = new SharesApi();
    }

    /**
     * 获取未成交的订单
     */
    public void loadUnDealOrders(int type, int currPage, int pageSize, final boolean flag) {
        CommonUtils.sendGetRequest(String.format("https://rest.service.example/api/shares/rest/sharesUser/getNoDealShares?type=%s&currPage=%s&pageSize=%s",
                type, currPage, pageSize), new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                if (isViewAttached()) {
                    getView().showOrderError(context.getResources().getString(R.string.network_error));
                }
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) {
                try {
                    // The body is read before the attach check, so a reply that arrives after the
                    // view detaches is still consumed and then ignored.
                    String json = response.body().string();
                    if (!isViewAttached()) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(json);
                    // The code must be present and exactly 200; a missing code goes to the error
                    // branch instead of throwing.
                    if(jsonObject.has("code") && jsonObject.getInt("code")==200){
                        String data = jsonObject.getString("data");
                        TradUnDealOrdersBean bean = new com.google.gson.Gson().fromJson(data, TradUnDealOrdersBean.class);
                        // flag is passed through from the caller untouched.
                        getView().showUnDealOrders(bean, flag);
                    } else {
                        // A missing or empty msg falls back to the generic network error string.
                        if (jsonObject.has("msg") && !TextUtils.isEmpty(jsonObject.getString("msg"))) {
                            getView().showOrderError(jsonObject.getString("msg"));
                        } else {
                            getView().showOrderError(context.getResources().getString(R.string.network_error));
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

}
