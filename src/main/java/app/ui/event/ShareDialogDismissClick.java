/*
 * Closes the picture share dialog whenever the attached view is clicked, without checking the
 * share view's state.
 */
package app.ui.event;

import android.view.View;

import com.pelvavik.baogu.component.ShareWithPictureDialog;

public class ShareDialogDismissClick implements View.OnClickListener {
    public final ShareWithPictureDialog shareDialog;

    public ShareDialogDismissClick(ShareWithPictureDialog shareDialog) {
        this.shareDialog = shareDialog;
    }

    @Override
    public void onClick(View v) {
        shareDialog.dismiss();
    }
}
