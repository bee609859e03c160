package api.player;

import android.os.Handler;

/**
 * Forwards the reply to the handler with code 8102.
 */
public class CompanyCurrentCallback extends HandlerResultCallback {
    public CompanyCurrentCallback(MarketOrderApi api, Handler handler) {
        super(api.context, handler, 8102);
    }
}
