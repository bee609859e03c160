package app.core.module.presenter;

import android.os.Handler;

import api.player.PlayerApi;
import api.player.HandlerResultCallback;

/**
 * Forwards the reply to the handler with code 2003.
 */
public class UpdateBackgroundCallback extends HandlerResultCallback {
    public UpdateBackgroundCallback(PlayerApi api, Handler handler) {
        super(api.context, handler, 2003);
    }
}
