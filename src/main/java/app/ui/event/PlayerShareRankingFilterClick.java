/*
 * Opens the ranking list the same way PlayerShareRankingClick does, but with stockOrPlayer and
 * incomeOrRate both set to 1, so RankingListActivity starts on that preset instead of its
 * defaults.
 */
package app.ui.event;

import android.content.Intent;
import android.view.View;

import com.pelvavik.baogu.activity.RankingListActivity;
import com.pelvavik.baogu.component.PlayerAndShareView;

public class PlayerShareRankingFilterClick implements View.OnClickListener {
    public final PlayerAndShareView playerAndShareView;

    public PlayerShareRankingFilterClick(PlayerAndShareView view) {
        playerAndShareView = view;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(playerAndShareView.context, RankingListActivity.class);
        intent.putExtra("stockOrPlayer", 1);
        intent.putExtra("incomeOrRate", 1);
        playerAndShareView.context.startActivity(intent);
    }
}
