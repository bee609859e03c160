/*
 * Loads product lists for a company or a player, loads a product's details, and likes a product.
 * Each reply reaches the handler as a String under 1002, 1001, 1003 or 1004 through a
 * HandlerResultCallback.
 */
package api.player;

import android.content.Context;
import android.os.Handler;

import com.pelvavik.baogu.utils.MyApplication;

import app.util.CommonUtils;
import okhttp3.FormBody;

/**
 * Product requests of the "service" generation; each reply goes to the handler with its message code.
 */
public class PlayerProductApi {
    public Context context = MyApplication.context;
    public String playerId = MyApplication.imageCacheName;

    /**
     * Lists by company: playerId is this holder's id and companyId picks the company, with number
     * and index sent unchanged.
     */
    public void loadCompanyProducts(int companyId, int number, int index, Handler handler) {
        FormBody body = new FormBody.Builder()
                .add("playerId", String.valueOf(playerId))
                .add("companyId", String.valueOf(companyId))
                .add("number", String.valueOf(number))
                .add("index", String.valueOf(index))
                .build();
        CommonUtils.post("http://api.trading.example/service/player/productList", body,
                new HandlerResultCallback(context, handler, 1002));
    }

    /**
     * Lists by player: id becomes playerId and this holder's id becomes observer, the reverse of
     * loadCompanyProducts, where playerId is always the caller.
     */
    public void loadPlayerProducts(String id, int number, int index, Handler handler) {
        FormBody body = new FormBody.Builder()
                .add("playerId", String.valueOf(id))
                .add("observer", String.valueOf(playerId))
                .add("number", String.valueOf(number))
                .add("index", String.valueOf(index))
                .build();
        CommonUtils.post("http://api.trading.example/service/player/playerProductList", body,
                new HandlerResultCallback(context, handler, 1001));
    }

    public void loadProductInfo(int productId, Handler handler) {
        post("http://api.trading.example/service/player/productInfo", productId, handler, 1003);
    }

    public void likePlayerProduct(int productId, Handler handler) {
        post("http://api.trading.example/service/player/playerLikeProduct", productId, handler, 1004);
    }

    /**
     * Shared by loadProductInfo and likePlayerProduct; both send the same two fields, so only the
     * URL and the reply code tell them apart.
     */
    private void post(String url, int productId, Handler handler, int what) {
        FormBody body = new FormBody.Builder()
                .add("playerId", String.valueOf(playerId))
                .add("productId", String.valueOf(productId))
                .build();
        CommonUtils.post(url, body, new HandlerResultCallback(context, handler, what));
    }
}
