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
import e.m.b.k_2;
import l.e_2;
import l.f_2;
import l.g0;
import l.t;

public class ExchangeListPresenter extends AbstractMvpPresenter<StockTicketView> {

    public EmptyLoginHelper model;
    public Context context;

    public ExchangeListPresenter(Context context) {
        this.context = context;
        this.model = new EmptyLoginHelper();
    }

    /**
     * bizType is sent as "code" and type as "state". refresh only goes back to the view.
     */
    public void loadExchangeList(String bizType, int type, int page, int count, final boolean refresh) {
        f_2 callback = new f_2() {
            @Override
            public void a(e_2 call, g0 response) {
                try {
                    String string = response.h.string();
                    JSONObject object = new JSONObject(string);

                    // has() guards the lookup, so a body without "code" takes the error branch.
                    if (object.has("code") && object.getInt("code") == HttpURLConnection.HTTP_OK) {
                        String data = object.getString("data");
                        k_2 parser = new k_2();
                        StockTicketBean ticketBean = parser.b(data, StockTicketBean.class);
                        getView().showStockTicket(ticketBean, refresh);
                    } else {
                        String msg;
                        // Falls back to network_error when "msg" is absent or empty.
                        if (object.has("msg") && !TextUtils.isEmpty(object.getString("msg"))) {
                            msg = object.getString("msg");
                        } else {
                            msg = context.getResources().getString(R.string.network_error);
                        }
                        getView().showStockTicketError(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void b(e_2 call, IOException e) {
                getView().showStockTicketError(context.getResources().getString(R.string.network_error));
            }
        };
        // For type 1, page 3 and count 10 the form carries state=1, currPage=3 and pageSize=10,
        // next to code=bizType.
        t.a_2 builder = new t.a_2();
        builder.a("code", bizType);
        builder.a("state", String.valueOf(type));
        builder.a("currPage", String.valueOf(page));
        builder.a("pageSize", String.valueOf(count));
        CommonUtils.httpPost("https://server.example/api/wallet/rest/exchange/getExchangeListByCode", builder.b(), callback);
    }
}
