package app.presenter;

import app.api.TradeOrdersListener;

public class RankHolder implements TradeOrdersListener {

    public final SharesRankPresenter presenter;

    public RankHolder(SharesRankPresenter presenter) {
        this.presenter = presenter;
    }

}
