/*
 * Sends productId and the holder's playerId through CommonUtils.postForm. ProductBlockCallback
 * passes this holder's context to HandlerResultCallback, so a network failure shows its toast with
 * that context.
 */
package api.player;

import android.content.Context;
import android.os.Handler;

import com.pelvavik.baogu.utils.MyApplication;

import app.util.CommonUtils;
import okhttp3.FormBody;

/**
 * Blocks a product for the logged-in player; the reply goes to the handler as code 6012.
 */
public class ProductBlockApi {
    public Context context = MyApplication.context;
    /**
     * Captured when the holder is built.
     */
    public String playerId = MyApplication.imageCacheName;

    public void updateProductBlocked(int productId, Handler handler) {
        FormBody body = new FormBody.Builder()
                .add("productId", String.valueOf(productId))
                .add("playerId", String.valueOf(playerId))
                .build();
        CommonUtils.postForm("http://rest.sample-app.example/service/player/productBlocked", body,
                new ProductBlockCallback(this, handler));
    }
}
