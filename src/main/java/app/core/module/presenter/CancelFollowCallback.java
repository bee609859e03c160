package app.core.module.presenter;

import android.os.Handler;

import api.player.PlayerApi;
import api.player.HandlerResultCallback;

/**
 * Forwards the reply to the handler with code 2002.
 */
public class CancelFollowCallback extends HandlerResultCallback {
    public CancelFollowCallback(PlayerApi api, Handler handler) {
        super(api.context, handler, 2002);
    }
}
