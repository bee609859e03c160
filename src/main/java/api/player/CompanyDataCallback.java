package api.player;

import android.os.Handler;

/**
 * Forwards the reply to the handler with code 8101.
 */
public class CompanyDataCallback extends HandlerResultCallback {
    public CompanyDataCallback(MarketOrderApi api, Handler handler) {
        super(api.context, handler, 8101);
    }
}
