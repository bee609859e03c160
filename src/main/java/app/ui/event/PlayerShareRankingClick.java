/*
 * Opens the ranking list from a PlayerAndShareView by starting RankingListActivity through the
 * view's context with no extras, so that activity falls back on its own defaults.
 */
package app.ui.event;

import android.content.Intent;
import android.view.View;

import com.pelvavik.baogu.activity.RankingListActivity;
import com.pelvavik.baogu.component.PlayerAndShareView;

public class PlayerShareRankingClick implements View.OnClickListener {
    public final PlayerAndShareView playerAndShareView;

    public PlayerShareRankingClick(PlayerAndShareView playerAndShareView) {
        this.playerAndShareView = playerAndShareView;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(playerAndShareView.context, RankingListActivity.class);
        playerAndShareView.context.startActivity(intent);
    }
}
