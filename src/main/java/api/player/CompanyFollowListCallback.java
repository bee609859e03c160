package api.player;

import android.os.Handler;

/**
 * Forwards the reply to the handler with code 0.
 */
public class CompanyFollowListCallback extends HandlerResultCallback {
    public CompanyFollowListCallback(CompanyApi api, Handler handler) {
        super(api.context, handler, 0);
    }
}
