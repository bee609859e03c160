/*
 * Load-more handler for the price ranking list that asks the presenter for the next page until the
 * page limit is reached.
 */
package app.ui.listener;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.pelvavik.baogu.new_activity.RankingLastSeasonActivity;

import app.presenter.RankingLastSeasonPresenter;

public class RankingLoadMoreListener implements OnLoadMoreListener {

    public final RankingLastSeasonActivity activity;

    public RankingLoadMoreListener(RankingLastSeasonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // listType serves as the page limit here. With listType 3 and pageIndex2 2, page 3 is
        // requested; the next call finds 3 < 3 false and ends loading. A zero limit ends loading
        // at once.
        if (activity.listType != 0 && activity.pageIndex2 < activity.listType) {
            activity.pageIndex2++;
            ((RankingLastSeasonPresenter) activity.presenter).loadQuickList(activity.pageIndex2, activity.pageSize7);
        } else {
            activity.priceAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }
}
