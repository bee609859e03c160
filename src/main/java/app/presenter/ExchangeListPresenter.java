/*
 * Posts a paged exchange-list query as a form and feeds the parsed StockTicketBean, or an error
 * text, to a StockTicketView. The request is built last and sent with CommonUtils.httpPost. The
 * anonymous Callback reads the body as JSON and, on a code of 200, Gson-parses the data member;
 * otherwise it picks a message. The refresh flag is only carried unchanged to showStockTicket.
 */
package app.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.StockTicketBean;

import java.io.IOException;
import java.net.HttpURLConnection;

import org.json.JSONObject;

import app.login.EmptyLoginHelper;
import app.mvp.presenter.AbstractMvpPresenter;
import app.util.CommonUtils;
import app.view.callback.StockTicketView;
import com.google.gson.Gson;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.FormBody;

public class ExchangeListPresenter extends AbstractMvpPresenter<StockTicketView> {

    public EmptyLoginHelper model;
    public Context context;

    public ExchangeListPresenter(Context context) {
        this.context = context;
        this.model = new EmptyLoginHelper();
    }

    public void loadExchangeList(String bizType, int type, int page, int count, final boolean refresh) {
        Callback callback = new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String string = response.body().string();
                    JSONObject object = new JSONObject(string);

                    // Both presence and value of code are checked, so a body without code takes
                    // the message branch instead of throwing.
                    if (object.has("code") && object.getInt("code") == HttpURLConnection.HTTP_OK) {
                        String data = object.getString("data");
                        Gson parser = new Gson();
                        StockTicketBean ticketBean = parser.fromJson(data, StockTicketBean.class);
                        getView().showStockTicket(ticketBean, refresh);
                    } else {
                        String msg;
                        // Server text wins when present and non-empty; for example
                        // {"code":401,"msg":""} falls back to the network_error string resource.
                        if (object.has("msg") && !TextUtils.isEmpty(object.getString("msg"))) {
                            msg = object.getString("msg");
                        } else {
                            msg = context.getResources().getString(R.string.network_error);
                        }
                        getView().showStockTicketError(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (isViewAttached()) {
                        getView().showStockTicketError(context.getResources().getString(R.string.network_error));
                    }
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                getView().showStockTicketError(context.getResources().getString(R.string.network_error));
            }
        };
        // bizType goes out as the code field and type as state; page 1 with count 20 sends
        // currPage=1 and pageSize=20.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("code", bizType);
        builder.add("state", String.valueOf(type));
        builder.add("currPage", String.valueOf(page));
        builder.add("pageSize", String.valueOf(count));
        CommonUtils.httpPost("https://server.example/api/wallet/rest/exchange/getExchangeListByCode", builder.build(), callback);
    }
}
