/*
 * Passes a click on to the share dialog's onShareFriends callback when a share listener is set.
 * The dialog then closes whether or not a callback ran.
 */
package app.ui.event;

import android.view.View;

import com.pelvavik.baogu.component.ShareDialog;

public class ShareDialogFriendsListener implements View.OnClickListener {
    public final ShareDialog dialog;

    public ShareDialogFriendsListener(ShareDialog shareDialog) {
        this.dialog = shareDialog;
    }

    public void onClick(View view) {
        if (this.dialog.shareListener != null) {
            this.dialog.shareListener.onShareFriends();
        }
        this.dialog.dismiss();
    }
}
