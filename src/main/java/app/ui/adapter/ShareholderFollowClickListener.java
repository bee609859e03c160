/*
 * Asks to follow the shareholder of one dialog row by sending the player id through the dialog's
 * helper, with a callback that carries the dialog, the row position and the shareholder.
 */
package app.ui.adapter;

import android.view.View;

import com.pelvavik.baogu.component.CompanyShareHoldersDialog;
import com.pelvavik.baogu.entity.Shareholder;

import app.ui.event.ShareholderFollowCallback;

/**
 * Follow action for one row of ShareholderDialogAdapter.
 */
public class ShareholderFollowClickListener implements View.OnClickListener {
    public final ShareholderDialogAdapter adapter;
    public final int position;
    public final Shareholder shareholder;

    public ShareholderFollowClickListener(ShareholderDialogAdapter adapter, int position, Shareholder shareholder) {
        this.adapter = adapter;
        this.position = position;
        this.shareholder = shareholder;
    }

    @Override
    public void onClick(View v) {

        // The adapter's callback must be a CompanyShareHoldersDialog or this cast throws
        // ClassCastException; the position is the one captured when the listener was created.
        CompanyShareHoldersDialog dialog = (CompanyShareHoldersDialog) adapter.callback;
        dialog.helper.followPlayer(shareholder.getPlayerId(), new ShareholderFollowCallback(dialog, position, shareholder));
    }
}
