/*
 * Pages the last-season company list on load-more, using listType as the page ceiling and
 * pageIndex2 as the current page, and asks the presenter for the next page of pageSize7 rows.
 */
package app.ui.listener;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.pelvavik.baogu.new_activity.RankingLastSeasonActivity;

import app.presenter.RankingLastSeasonPresenter;

public class RankingLastSeasonLoadMoreListener implements OnLoadMoreListener {

    public final RankingLastSeasonActivity activity;

    public RankingLastSeasonLoadMoreListener(RankingLastSeasonActivity rankingLastSeasonActivity) {
        this.activity = rankingLastSeasonActivity;
    }

    @Override
    public void onLoadMore() {
        // A listType of 0 ends loading; e.g. listType 3 with pageIndex2 at 2 loads page 3, and the
        // next call ends.
        if (activity.listType != 0 && activity.pageIndex2 < activity.listType){
            activity.pageIndex2 += 1;
            RankingLastSeasonPresenter rankingLastSeasonPresenter = (RankingLastSeasonPresenter) activity.presenter;
            rankingLastSeasonPresenter.loadQuickList(activity.pageIndex2,activity.pageSize7);
        }else {
            activity.companyAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }
}
