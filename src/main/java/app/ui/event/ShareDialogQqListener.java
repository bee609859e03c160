/*
 * Passes a click on to the share dialog's onShareQq callback if a share listener is set. The
 * dialog closes in either case.
 */
package app.ui.event;

import android.view.View;

import com.pelvavik.baogu.component.ShareDialog;

public class ShareDialogQqListener implements View.OnClickListener {
    public final ShareDialog dialog;

    public ShareDialogQqListener(ShareDialog shareDialog) {
        this.dialog = shareDialog;
    }

    public void onClick(View view) {
        if (this.dialog.shareListener != null) {
            this.dialog.shareListener.onShareQq();
        }
        this.dialog.dismiss();
    }
}
