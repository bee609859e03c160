/*
 * Tab listener that sets incomeTab back to its first tab before calling refreshTabs, so every new
 * selection reloads from index 0 of that sub-tab; reselection is ignored.
 */
package app.ui.listeners;

import com.pelvavik.baogu.activity.RankingListActivity;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class RankingTabReloadListener implements OnTabSelectListener {

    public final RankingListActivity activity;

    public RankingTabReloadListener(RankingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelect(int position) {
        activity.incomeTab.setCurrentTab(0);
        RankingListActivity.refreshTabs(activity);
    }

    @Override
    public void onTabReselect(int position) { }
}
