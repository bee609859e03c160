/*
 * Holds the SharesRankPresenter for a TradeOrdersListener that declares no methods of its own.
 */
package app.presenter;

import app.api.TradeOrdersListener;

public class TradeOrdersHolder implements TradeOrdersListener {

    public final SharesRankPresenter presenter;

    public TradeOrdersHolder(SharesRankPresenter presenter) {
        this.presenter = presenter;
    }

}
