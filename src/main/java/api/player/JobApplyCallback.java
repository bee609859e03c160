package api.player;

import android.os.Handler;

/**
 * Forwards the reply to the handler with code 8006.
 */
public class JobApplyCallback extends HandlerResultCallback {
    public JobApplyCallback(CompanyApi api, Handler handler) {
        super(api.context, handler, 8006);
    }
}
