package api.player;

import android.os.Handler;

/**
 * Forwards the reply to the handler with code 6012.
 */
public class ProductBlockCallback extends HandlerResultCallback {
    public ProductBlockCallback(ProductBlockApi api, Handler handler) {
        super(api.context, handler, 6012);
    }
}
