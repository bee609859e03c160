package app.ui.listeners;

import com.pelvavik.baogu.activity.RankingListActivity;

import e.k.a.f.b_2;

public class RankingTabReloadListener implements b_2 {

    public final RankingListActivity activity;

    public RankingTabReloadListener(RankingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(int position) {
        // Only the income tab is reset; incomeOrRateTab keeps its selection through the refresh.
        activity.incomeTab.setCurrentTab(0);
        RankingListActivity.refreshTabs(activity);
    }

    @Override
    public void a(int position) { }
}
