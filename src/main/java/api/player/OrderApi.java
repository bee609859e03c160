/*
 * Checks, buys and sells a company's shares for the logged-in player. Every request sends playerId
 * and companyId, and its reply comes back to the handler as a String under 9001 (check), 9002
 * (buy) or 9003 (sell).
 */
package api.player;

import android.content.Context;
import android.os.Handler;

import com.pelvavik.baogu.utils.MyApplication;

import app.util.CommonUtils;
import okhttp3.FormBody;

/**
 * Checks and places buy orders of a company's shares.
 */
public class OrderApi {
    public Context context = MyApplication.context;
    public String playerId = MyApplication.imageCacheName;

    public void checkBuyOrder(int companyId, Handler handler) {
        FormBody body = new FormBody.Builder()
                .add("playerId", String.valueOf(playerId))
                .add("companyId", String.valueOf(companyId))
                .build();
        CommonUtils.post("http://rest.app.example/service/shares/check-order", body,
                new HandlerResultCallback(context, handler, 9001));
    }

    /**
     * Sends exactly the same request as checkBuyOrder, so its reply also arrives as 9001 and a
     * receiver cannot tell the two apart.
     */
    public void requestOrderCheck(int companyId, Handler handler) {
        checkBuyOrder(companyId, handler);
    }

    /**
     * price and payAmount are sent as Double.toString text, so 12.5 becomes "12.5" and 10 becomes
     * "10.0"; the three values go out as given, without being checked against each other.
     */
    public void buyOrder(int companyId, double price, double payAmount, int number, Handler handler) {
        FormBody body = new FormBody.Builder()
                .add("playerId", String.valueOf(playerId))
                .add("companyId", String.valueOf(companyId))
                .add("price", String.valueOf(price))
                .add("payAmount", String.valueOf(payAmount))
                .add("number", String.valueOf(number))
                .build();
        CommonUtils.post("http://rest.app.example/service/shares/buy-order", body,
                new HandlerResultCallback(context, handler, 9002));
    }

    /**
     * Unlike buyOrder, the body has no payAmount field.
     */
    public void sellOrder(int companyId, double price, int number, Handler handler) {
        FormBody body = new FormBody.Builder()
                .add("playerId", String.valueOf(playerId))
                .add("companyId", String.valueOf(companyId))
                .add("price", String.valueOf(price))
                .add("number", String.valueOf(number))
                .build();
        CommonUtils.post("http://rest.app.example/service/shares/sell-order", body,
                new HandlerResultCallback(context, handler, 9003));
    }
}
