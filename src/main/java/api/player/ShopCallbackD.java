package api.player;

import android.os.Handler;

/**
 * Forwards the reply to the handler with code 8104.
 */
public class ShopCallbackD extends HandlerResultCallback {
    public ShopCallbackD(MarketOrderApi api, Handler handler) {
        super(api.context, handler, 8104);
    }
}
