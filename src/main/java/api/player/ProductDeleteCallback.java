package api.player;

import android.os.Handler;

/**
 * Forwards the reply to the handler with code 4015.
 */
public class ProductDeleteCallback extends HandlerResultCallback {
    public ProductDeleteCallback(TagApi api, Handler handler) {
        super(api.context, handler, 4015);
    }
}
