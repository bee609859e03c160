/*
 * Finishes the ranking list activity it was built with whenever the view this listener is set on
 * is clicked.
 */
package app.ui.listeners;

import android.view.View;

import com.pelvavik.baogu.activity.RankingListLastActivity;

public class RankingListLastFinishClickListener implements View.OnClickListener {

    public final RankingListLastActivity activity;

    public RankingListLastFinishClickListener(RankingListLastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
