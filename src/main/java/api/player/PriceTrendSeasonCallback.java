package api.player;

import android.os.Handler;

/**
 * Forwards the reply to the handler with code 8104.
 */
public class PriceTrendSeasonCallback extends HandlerResultCallback {
    public PriceTrendSeasonCallback(MarketOrderApi api, Handler handler) {
        super(api.context, handler, 8104);
    }
}
