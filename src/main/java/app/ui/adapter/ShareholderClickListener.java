/*
 * Opens the homepage activity for the clicked shareholder's player, passing the player id under
 * "playerId" and starting from the adapter's context.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.pelvavik.baogu.activity.HomepageActivity;
import com.pelvavik.baogu.entity.Shareholder;

public class ShareholderClickListener implements View.OnClickListener {

    public final ShareholderAdapter host;
    public final Shareholder shareholder;

    public ShareholderClickListener(ShareholderAdapter host, Shareholder shareholder) {
        this.host = host;
        this.shareholder = shareholder;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(host.context, HomepageActivity.class);
        intent.putExtra("playerId", shareholder.getPlayerId());
        host.context.startActivity(intent);
    }
}
