/*
 * Load-more handler for the market plate list. It advances the activity's page counter and asks
 * the presenter for that page, or ends loading when no pages remain.
 */
package app.ui.listener;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.pelvavik.baogu.new_activity.MarketPlateActivity;

import app.presenter.SharesPlatePresenter;

public class MarketPlateLoadMoreListener implements OnLoadMoreListener {
    private final MarketPlateActivity activity;

    public MarketPlateLoadMoreListener(MarketPlateActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // With totalPage 3 and pageNum 2, page 3 is requested. The next call sees 3 >= 3 and ends.
        // A totalPage of 0 ends at once.
        if (activity.totalPage==0||activity.pageNum >= activity.totalPage) {
            activity.plateAdapter.getLoadMoreModule().loadMoreEnd();
        }
        else
        {
            activity.pageNum += 1;
            ((SharesPlatePresenter)activity.presenter).loadSharesPlate(activity.pageNum,activity.pageSize3);
        }
    }
}
