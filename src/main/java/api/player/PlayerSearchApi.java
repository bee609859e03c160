package api.player;

import android.content.Context;
import android.os.Handler;

import com.pelvavik.baogu.utils.MyApplication;

import app.util.CommonUtils;
import okhttp3.FormBody;

/**
 * Searches companies (type 1), products (type 2) or players (type 3) by keyword, a page at a time;
 * the reply goes to the handler as code 3102 + type.
 */
public class PlayerSearchApi {
    public Context context = MyApplication.context;
    public String playerId = MyApplication.imageCacheName;

    public void searchPlayers(String keyword, int type, int number, int index, Handler handler) {
        FormBody body = new FormBody.Builder()
                .add("playerId", String.valueOf(playerId))
                .add("keyword", String.valueOf(keyword))
                .add("type", String.valueOf(type))
                .add("number", String.valueOf(number))
                .add("index", String.valueOf(index))
                .build();
        CommonUtils.post("http://rest.shop.example/service/player/search", body,
                new HandlerResultCallback(context, handler, 3102 + type));
    }
}
