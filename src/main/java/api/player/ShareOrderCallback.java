package api.player;

import android.os.Handler;

/**
 * Forwards the reply to the handler with code 0.
 */
public class ShareOrderCallback extends HandlerResultCallback {
    public ShareOrderCallback(SharedConfig api, Handler handler) {
        super(api.context, handler, 0);
    }
}
