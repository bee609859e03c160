package app.ui.listeners;

import com.pelvavik.baogu.activity.RankingListLastActivity;

import e.k.a.f.b_2;

public class RankingLastTabListener implements b_2 {

    public final RankingListLastActivity activity;

    public RankingLastTabListener(RankingListLastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(int position) {
        // The fragment may not exist yet. Its refresh uses the income tab's current index, not the
        // position argument.
        if (activity.rankingFragment != null) {
            activity.rankingFragment.onRankingChanged(activity.stockOrPlayer, activity.incomeTabLayout.getCurrentTab(), 1);
        }
    }

    @Override
    public void a(int position) { }
}
