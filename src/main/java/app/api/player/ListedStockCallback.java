package app.api.player;

import android.os.Handler;

import api.player.CompanyCollectHelper;
import api.player.HandlerResultCallback;

/**
 * Forwards the reply to the handler with code 3505.
 */
public class ListedStockCallback extends HandlerResultCallback {
    public ListedStockCallback(CompanyCollectHelper helper, Handler handler) {
        super(helper.context, handler, 3505);
    }
}
