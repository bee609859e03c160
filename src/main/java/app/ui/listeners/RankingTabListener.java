package app.ui.listeners;

import android.view.View;

import com.pelvavik.baogu.activity.RankingListActivity;

import e.k.a.f.b_2;

public class RankingTabListener implements b_2 {

    public final RankingListActivity activity;

    public RankingTabListener(RankingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(int position) {
        // The secondary tab row is hidden on the first tab only.
        if (position == 0) {
            activity.incomeOrRateTab.setVisibility(View.GONE);
        } else {
            activity.incomeOrRateTab.setVisibility(View.VISIBLE);
        }
        // Both sub-tabs go back to their first entry before refreshTabs reads them.
        activity.incomeOrRateTab.setCurrentTab(0);
        activity.incomeTab.setCurrentTab(0);
        RankingListActivity.refreshTabs(activity);
    }

    @Override
    public void a(int position) { }
}
