package api.player;

import android.os.Handler;

/**
 * Forwards the reply to the handler with code 8004.
 */
public class ShareholderListCallback extends HandlerResultCallback {
    public ShareholderListCallback(CompanyApi api, Handler handler) {
        super(api.context, handler, 8004);
    }
}
