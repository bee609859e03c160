package api.player;

import android.os.Handler;

/**
 * Forwards the reply to the handler with code 8007.
 */
public class CompanyInfoCallback extends HandlerResultCallback {
    public CompanyInfoCallback(CompanyApi api, Handler handler) {
        super(api.context, handler, 8007);
    }
}
