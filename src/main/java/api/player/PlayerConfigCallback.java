package api.player;

import android.os.Handler;

/**
 * Forwards the reply to the handler with code 6001.
 */
public class PlayerConfigCallback extends HandlerResultCallback {
    public PlayerConfigCallback(PlayerConfig api, Handler handler) {
        super(api.context, handler, 6001);
    }
}
