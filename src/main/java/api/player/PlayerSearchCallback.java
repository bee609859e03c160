package api.player;

import android.os.Handler;

/**
 * Forwards the reply to the handler with code 0.
 */
public class PlayerSearchCallback extends HandlerResultCallback {
    public PlayerSearchCallback(PlayerSearchApi api, Handler handler) {
        super(api.context, handler, 0);
    }
}
