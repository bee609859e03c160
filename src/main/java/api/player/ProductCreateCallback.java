package api.player;

import android.os.Handler;

/**
 * Forwards the reply to the handler with code 4013.
 */
public class ProductCreateCallback extends HandlerResultCallback {
    public ProductCreateCallback(TagApi api, Handler handler) {
        super(api.context, handler, 4013);
    }
}
