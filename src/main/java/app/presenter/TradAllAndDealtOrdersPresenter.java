/*
 * Requests one page of total shares for a given type and passes the parsed page, or an error text,
 * to the attached AllOrdersView. loadTotalShares builds an OkHttp callback and hands it, with the
 * query, to CommonUtils.sendRequest. Each branch of that callback checks that the view is still
 * attached before it touches the view.
 */
package app.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.TradAllAndDealtOrdersBean;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

import app.api.SharesApi;
import app.mvp.presenter.AbstractMvpPresenter;
import app.util.CommonUtils;
import app.view.callback.AllOrdersView;

public class TradAllAndDealtOrdersPresenter extends AbstractMvpPresenter<AllOrdersView> {

    public Context context;

    public SharesApi shareRepo;

    public TradAllAndDealtOrdersPresenter(Context context) {
        this.context = context;
        shareRepo = new SharesApi();
    }

    public void loadTotalShares(int type, final int currPage, int pageSize, final boolean isLoadingData) {
        Callback callback = new Callback() {
            @Override
            public void onResponse(Call call, final Response response) {
                try {
                    final String responseData = response.body().string();
                    // If the view detached while the request was running, the response is dropped.
                    if (!isViewAttached()) {
                        return;
                    }
                    JSONObject obj = new JSONObject(responseData);
                    // Only code 200 counts as success. Its "data" string is parsed with Gson, and
                    // isLoadingData is passed on unchanged.
                    if (obj.has("code") && obj.getInt("code") == 200) {
                        final String productsOrDeals = obj.getString("data");
                        final TradAllAndDealtOrdersBean tradeAllAndDealtOrdersBean = new Gson().fromJson(productsOrDeals, TradAllAndDealtOrdersBean.class);
                        getView().showAllOrders(tradeAllAndDealtOrdersBean, isLoadingData);
                    } else {
                        // A failure code shows the server's "msg", or the generic network error
                        // when "msg" is missing or empty.
                        if (obj.has("msg") && !TextUtils.isEmpty(obj.getString("msg"))) {
                            getView().showAllOrdersError(obj.getString("msg"));
                        } else {
                            getView().showAllOrdersError(context.getResources().getString(R.string.network_error));
                        }
                    }
                } catch (Exception e) {
                    // A missing "data" or malformed JSON is only logged, so the view gets no
                    // callback at all.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                if (isViewAttached()) {
                    getView().showAllOrdersError(context.getResources().getString(R.string.network_error));
                }
            }
        };
        CommonUtils.sendRequest(String.format("http://rest.app-backend.example/api/shares/rest/sharesUser/getTotalShares?type=%s&currPage=%s&pageSize=%s",
                type, currPage, pageSize), callback);
    }
}
