package api.player;

import android.os.Handler;

/**
 * Forwards the reply to the handler with code 8007.
 */
public class CompanyCreateCallback extends HandlerResultCallback {
    public CompanyCreateCallback(CompanyApi api, Handler handler) {
        super(api.context, handler, 8007);
    }
}
