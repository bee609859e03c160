package app.presenter;

import app.api.SharesMarketRankListener;

/**
 * Only stores the presenter; it overrides no listener methods here.
 */
public class CallbackBridge implements SharesMarketRankListener {
    public final WalletPresenter presenter;

    public CallbackBridge(WalletPresenter presenter) {
        this.presenter = presenter;
    }

}
