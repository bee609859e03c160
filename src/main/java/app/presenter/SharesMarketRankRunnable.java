/*
 * Runnable that hands a list of market ranks, held as given, to the view of bridge.presenter, and
 * does nothing if that view has detached. It does no thread switching itself, so its caller picks
 * the thread.
 */
package app.presenter;

import com.pelvavik.baogu.entity.SharesMarketRankInfo;

import java.util.List;

public class SharesMarketRankRunnable implements Runnable {

    public final CallbackBridge bridge;
    public final List<SharesMarketRankInfo> ranks;

    public SharesMarketRankRunnable(CallbackBridge bridge, List<SharesMarketRankInfo> ranks) {
        this.bridge = bridge;
        this.ranks = ranks;
    }

    @Override
    public void run() {
        if (bridge.presenter.isViewAttached()) {
            bridge.presenter.getView().showSharesMarketRank(ranks);
        }
    }
}
