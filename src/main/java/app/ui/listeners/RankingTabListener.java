/*
 * Top-level tab listener for the ranking screen. It resets both sub-tab layouts to index 0 before
 * calling refreshTabs, so the reload reads the reset state rather than the old sub-tabs.
 */
package app.ui.listeners;

import android.view.View;

import com.pelvavik.baogu.activity.RankingListActivity;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class RankingTabListener implements OnTabSelectListener {

    public final RankingListActivity activity;

    public RankingTabListener(RankingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelect(int position) {
        // Tab 0 hides the income-or-rate tabs; any other tab shows them.
        if (position == 0) {
            activity.incomeOrRateTab.setVisibility(View.GONE);
        } else {
            activity.incomeOrRateTab.setVisibility(View.VISIBLE);
        }
        activity.incomeOrRateTab.setCurrentTab(0);
        activity.incomeTab.setCurrentTab(0);
        RankingListActivity.refreshTabs(activity);
    }

    @Override
    public void onTabReselect(int position) { }
}
