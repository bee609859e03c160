/*
 * Tab-select listener that calls RankingListActivity.refreshTabs on every selection whatever the
 * position; reselecting the current tab does not refresh.
 */
package app.ui.listeners;

import com.pelvavik.baogu.activity.RankingListActivity;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class RankingRefreshListener implements OnTabSelectListener {

    public final RankingListActivity activity;

    public RankingRefreshListener(RankingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelect(int position) {
        RankingListActivity.refreshTabs(activity);
    }

    @Override
    public void onTabReselect(int position) { }
}
