/*
 * Flips the picture share dialog's share view between shown and hidden, setting its alpha to
 * match, and removes the shield layout on every click.
 */
package app.ui.event;

import android.view.View;

import com.pelvavik.baogu.component.ShareWithPictureDialog;

public class ShareDialogToggleClick implements View.OnClickListener {
    public final ShareWithPictureDialog shareDialog;

    public ShareDialogToggleClick(ShareWithPictureDialog shareDialog) {
        this.shareDialog = shareDialog;
    }

    @Override
    public void onClick(View v) {
        shareDialog.shieldLayout.setVisibility(View.GONE);

        // Only INVISIBLE counts as hidden here; a GONE share view is made INVISIBLE, just as a
        // visible one is.
        if (shareDialog.shareView.getVisibility() == View.INVISIBLE){
            shareDialog.shareView.setVisibility(View.VISIBLE);
            shareDialog.shareView.setAlpha(1);
        }else {
            shareDialog.shareView.setVisibility(View.INVISIBLE);
            shareDialog.shareView.setAlpha(0);
        }
    }
}
