/*
 * Opens HomepageActivity for the ranked player when a rank row is tapped, passing the player id
 * under the "playerId" extra and starting it from the adapter's context.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.pelvavik.baogu.activity.HomepageActivity;
import com.pelvavik.baogu.entity.PlayerRank;

public class PlayerRankClickListener implements View.OnClickListener {
    public final PlayerRankAdapter owner;
    public final PlayerRank rank;

    public PlayerRankClickListener(PlayerRankAdapter owner, PlayerRank rank) {
        this.owner = owner;
        this.rank = rank;
    }

    @Override
    public void onClick(View v) {
        // The context is read from the adapter at tap time, not captured when the listener was
        // built.
        Intent intent = new Intent(owner.context, HomepageActivity.class);
        intent.putExtra("playerId", rank.getPlayerId());

        owner.context.startActivity(intent);
    }
}
