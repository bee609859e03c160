package api.player;

import android.os.Handler;

/**
 * Forwards the reply to the handler with code 0.
 */
public class HotSearchCallback extends HandlerResultCallback {
    public HotSearchCallback(PlayerSearchApi api, Handler handler) {
        super(api.context, handler, 0);
    }
}
