/*
 * Tab-select listener for the last ranking screen. On each selection, if the fragment exists, it
 * asks the fragment to reload with stockOrPlayer, the income tab's current index and 1.
 * Reselecting a tab does nothing.
 */
package app.ui.listeners;

import com.pelvavik.baogu.activity.RankingListLastActivity;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class RankingLastTabListener implements OnTabSelectListener {

    public final RankingListLastActivity activity;

    public RankingLastTabListener(RankingListLastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelect(int position) {
        if (activity.fragment != null) {
            activity.fragment.onRankingChanged(activity.stockOrPlayer, activity.incomeTabLayout.getCurrentTab(), 1);
        }
    }

    @Override
    public void onTabReselect(int position) { }
}
