package app.api.player;

import android.os.Handler;

import api.player.CompanyCollectHelper;
import api.player.HandlerResultCallback;

/**
 * Forwards the reply to the handler with code 3506.
 */
public class CompanyCheckingCallback extends HandlerResultCallback {
    public CompanyCheckingCallback(CompanyCollectHelper helper, Handler handler) {
        super(helper.context, handler, 3506);
    }
}
