package api.player;

import android.os.Handler;

/**
 * Forwards the reply to the handler with code 8103.
 */
public class PriceTrendDayCallback extends HandlerResultCallback {
    public PriceTrendDayCallback(MarketOrderApi api, Handler handler) {
        super(api.context, handler, 8103);
    }
}
