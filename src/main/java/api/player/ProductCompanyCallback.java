package api.player;

import android.os.Handler;

/**
 * Forwards the reply to the handler with code 4011.
 */
public class ProductCompanyCallback extends HandlerResultCallback {
    public ProductCompanyCallback(TagApi api, Handler handler) {
        super(api.context, handler, 4011);
    }
}
