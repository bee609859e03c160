/*
 * Collapses the ranking tips view by animating its vertical scale to 0 over 500 ms, and does
 * nothing when the activity is finishing.
 */
package app.ui.listener;

import com.pelvavik.baogu.new_activity.RankingActivity;

public class RankingHideTask implements Runnable {
    public final RankingActivity activity;

    public RankingHideTask(RankingActivity rankingActivity) {
        this.activity = rankingActivity;
    }

    @Override
    public void run() {
        if (!this.activity.isFinishing()) {
            this.activity.tipsView.animate().scaleY(0.0f).setDuration(500);
        }
    }
}
