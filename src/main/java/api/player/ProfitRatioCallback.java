package api.player;

import android.os.Handler;

/**
 * Forwards the reply to the handler with code 8105.
 */
public class ProfitRatioCallback extends HandlerResultCallback {
    public ProfitRatioCallback(MarketOrderApi api, Handler handler) {
        super(api.context, handler, 8105);
    }
}
