/*
 * Closes the picture share dialog only while its share view is INVISIBLE; when that view is shown
 * or GONE, the click is ignored.
 */
package app.ui.event;

import android.view.View;

import com.pelvavik.baogu.component.ShareWithPictureDialog;

public class ShareDialogHideClick implements View.OnClickListener {
    public final ShareWithPictureDialog shareDialog;

    public ShareDialogHideClick(ShareWithPictureDialog shareDialog) {
        this.shareDialog = shareDialog;
    }

    @Override
    public void onClick(View v) {
        if (shareDialog.shareView.getVisibility() != View.INVISIBLE)
            return;
        shareDialog.dismiss();
    }
}
