package api.player;

import android.os.Handler;

/**
 * Forwards the reply to the handler with the request's code.
 */
public class ShareOrderCallback extends HandlerResultCallback {
    public ShareOrderCallback(SharedConfig api, Handler handler, int what) {
        super(api.context, handler, what);
    }
}
