/*
 * Posts one request per page with the holder's player id and hands the reply to a
 * HandlerResultCallback, which sends the body to the handler as a String under code 9004.
 */
package api.player;

import android.content.Context;
import android.os.Handler;

import com.pelvavik.baogu.utils.MyApplication;

import app.util.CommonUtils;
import okhttp3.FormBody;

/**
 * The trading hall: every order of the market, a page (currPage/pageSize) at a time.
 */
public class SharesApi {
    public Context context = MyApplication.context;
    public String playerId = MyApplication.imageCacheName;

    /**
     * page and pageSize go out unchanged as currPage and pageSize.
     */
    public void loadAllOrders(int page, int pageSize, Handler handler) {
        FormBody body = new FormBody.Builder()
                .add("playerId", String.valueOf(playerId))
                .add("currPage", String.valueOf(page))
                .add("pageSize", String.valueOf(pageSize))
                .build();
        CommonUtils.post("http://api.trading.example/service/shares/all-orders", body,
                new HandlerResultCallback(context, handler, 9004));
    }
}
