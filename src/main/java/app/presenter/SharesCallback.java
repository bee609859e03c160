package app.presenter;

import app.api.ListMarker;

/**
 * Carries the presenter that MemberSharesCallback posts the member's share counts to.
 */
public class SharesCallback implements ListMarker {

    public final StockDetailPresenter presenter;

    public SharesCallback(StockDetailPresenter presenter) {
        this.presenter = presenter;
    }
}
