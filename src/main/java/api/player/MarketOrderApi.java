/*
 * Posts a company's daily and quarterly price-trend requests and a paged market-order list. The
 * two trend requests send only companyId and reply through HandlerResultCallback subclasses with
 * codes 8103 and 8104. The order list also sends the player id and replies under 8106.
 */
package api.player;

import android.content.Context;
import android.os.Handler;

import com.pelvavik.baogu.utils.MyApplication;

import app.util.CommonUtils;
import okhttp3.FormBody;

/**
 * A company's price trends and its market orders.
 */
public class MarketOrderApi {
    public Context context = MyApplication.context;
    public String playerId = MyApplication.imageCacheName;

    public void priceTrendDay(int companyId, Handler handler) {
        CommonUtils.post("http://api.example/service/shares/company-everyday",
                new FormBody.Builder().add("companyId", String.valueOf(companyId)).build(), new PriceTrendDayCallback(this, handler));
    }

    public void priceTrendSeason(int companyId, Handler handler) {
        CommonUtils.post("http://api.example/service/shares/company-quarter",
                new FormBody.Builder().add("companyId", String.valueOf(companyId)).build(), new PriceTrendSeasonCallback(this, handler));
    }

    /**
     * index and number are sent unchanged as text, with no range check here; e.g. index 2 and
     * number 20 go out as index=2 and number=20.
     */
    public void loadMarketOrders(int companyId, int index, int number, Handler handler) {
        FormBody body = new FormBody.Builder()
                .add("playerId", String.valueOf(playerId))
                .add("companyId", String.valueOf(companyId))
                .add("index", String.valueOf(index))
                .add("number", String.valueOf(number))
                .build();
        CommonUtils.post("http://api.example/service/shares/company-order-list", body,
                new HandlerResultCallback(context, handler, 8106));
    }
}
