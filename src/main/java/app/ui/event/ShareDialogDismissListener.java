/*
 * Closes the share dialog when the view it is set on is clicked, without calling any share
 * listener.
 */
package app.ui.event;

import android.view.View;

import com.pelvavik.baogu.component.ShareDialog;

public class ShareDialogDismissListener implements View.OnClickListener {
    public final ShareDialog dialog;

    public ShareDialogDismissListener(ShareDialog shareDialog) {
        this.dialog = shareDialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
