/*
 * Fetches one page of the shares list by GET and reports a StockListBean or a message to a
 * StockListView. The query carries page and count. The Callback reads the whole body first,
 * returns quietly if no view is attached, then parses JSON and, for a code of 200, Gson-parses the
 * data member. The boolean type is only relayed to showStockListPage.
 */
package app.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.StockListBean;

import java.io.IOException;
import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.SharesApi;
import app.mvp.presenter.AbstractMvpPresenter;
import app.util.CommonUtils;
import app.view.callback.StockListView;
import com.google.gson.Gson;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class StockListPresenter extends AbstractMvpPresenter<StockListView> {

    public SharesApi model;
    public Context context;

    public StockListPresenter(Context context) {
        this.context = context;
        this.model = new SharesApi();
    }

    public void loadStockList(int page, int count, final boolean type) {
        Callback callback = new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is consumed before the attach check; an IOException from reading it
                // leaves onResponse instead of becoming a message.
                String string = response.body().string();
                if (!isViewAttached()) {
                    return;
                }

                try {
                    JSONObject object = new JSONObject(string);

                    if (object.has("code") && object.getInt("code") == HttpURLConnection.HTTP_OK) {
                        String data = object.getString("data");
                        Gson parser = new Gson();
                        StockListBean listBean = parser.fromJson(data, StockListBean.class);
                        getView().showStockListPage(listBean, type);
                    } else {
                        String msg;
                        if (object.has("msg") && !TextUtils.isEmpty(object.getString("msg"))) {
                            msg = object.getString("msg");
                        } else {
                            msg = context.getResources().getString(R.string.network_error);
                        }

                        getView().showStockListMessage(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                if (isViewAttached()) {
                    getView().showStockListMessage(context.getResources().getString(R.string.network_error));
                }
            }
        };
        // %s formats the ints as decimal text, so page 3 and count 20 give currPage=3&pageSize=20.
        CommonUtils.httpGet(String.format("https://server.example/api/shares/rest/sharesUser/getSharesList?currPage=%s&pageSize=%s",
                page, count), callback);
    }
}
