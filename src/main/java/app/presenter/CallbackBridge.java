/*
 * Implements the rank listener interface while holding a guidance presenter; it adds no methods of
 * its own.
 */
package app.presenter;

import app.api.SharesMarketRankListener;

public class CallbackBridge implements SharesMarketRankListener {
    public final NoviceGuidanceForSharePresenter presenter;

    public CallbackBridge(NoviceGuidanceForSharePresenter presenter) {
        this.presenter = presenter;
    }

}
