/*
 * Opens the homepage activity for the staff at the stored position. The list is read from the
 * owning adapter at click time, and the player id is passed under "playerId".
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.pelvavik.baogu.activity.HomepageActivity;

public class StaffItemClickListener implements View.OnClickListener {

    public final StaffAdapter owner;
    public final int position;

    public StaffItemClickListener(StaffAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.context, HomepageActivity.class);
        intent.putExtra("playerId", owner.staffs.get(position).getPlayerId());
        owner.context.startActivity(intent);
    }
}
