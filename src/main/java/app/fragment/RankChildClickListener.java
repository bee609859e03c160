/*
 * Handles taps on child views inside a ranking list row. The row's player id is read first,
 * whichever child was tapped. A tap on the follow icon sends a follow request whose reply goes to
 * the fragment's handler, and the tapped position is recorded in clickedPosition. A tap on any
 * other child opens that player's homepage.
 */
package app.fragment;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.activity.HomepageActivity;
import com.pelvavik.baogu.entity.RankPlayer;

import api.player.PlayerApi;

public class RankChildClickListener implements OnItemChildClickListener {

    public final RankingListFragment rankFragment;

    public RankChildClickListener(RankingListFragment rankFragment) {
        this.rankFragment = rankFragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the fragment's playerAdapter data, not the adapter passed to this
        // method.
        RankPlayer itemData = rankFragment.playerAdapter.getData().get(position);
        String followPlayerId = itemData.getPlayerId();

        if (view.getId() == R.id.iv_follow) {
            new PlayerApi().followPlayer(followPlayerId, rankFragment.handler);
            rankFragment.clickedPosition = position;
        } else {
            Intent intent = new Intent(rankFragment.activity, HomepageActivity.class);
            intent.putExtra("playerId", followPlayerId);
            rankFragment.startActivity(intent);
        }
    }

}
