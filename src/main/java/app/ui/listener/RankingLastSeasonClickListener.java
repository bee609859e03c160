/*
 * Click listener that keeps no reference to the activity it receives and performs no action on
 * click.
 */
package app.ui.listener;

import android.view.View;

import com.pelvavik.baogu.new_activity.RankingLastSeasonActivity;

public class RankingLastSeasonClickListener implements View.OnClickListener {
    public RankingLastSeasonClickListener(RankingLastSeasonActivity rankingLastSeasonActivity) {

    }

    @Override
    public void onClick(View view) {
    }
}
