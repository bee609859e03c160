package app.ui.listeners;

import com.pelvavik.baogu.activity.RankingListActivity;

import e.k.a.f.b_2;

public class RankingRefreshListener implements b_2 {

    public final RankingListActivity activity;

    public RankingRefreshListener(RankingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(int position) {
        // Any tab selection refreshes without resetting the sub-tabs. Reselecting a tab does
        // nothing.
        RankingListActivity.refreshTabs(activity);
    }

    @Override
    public void a(int position) { }
}
