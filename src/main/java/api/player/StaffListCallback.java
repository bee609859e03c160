package api.player;

import android.os.Handler;

/**
 * Forwards the reply to the handler with code 8005.
 */
public class StaffListCallback extends HandlerResultCallback {
    public StaffListCallback(CompanyApi api, Handler handler) {
        super(api.context, handler, 8005);
    }
}
