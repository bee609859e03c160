/*
 * Passes a click on to the share dialog's onShareWx callback if a share listener is set. The
 * dialog closes in either case.
 */
package app.ui.event;

import android.view.View;

import com.pelvavik.baogu.component.ShareDialog;

public class ShareDialogWxListener implements View.OnClickListener {
    public final ShareDialog dialog;

    public ShareDialogWxListener(ShareDialog shareDialog) {
        this.dialog = shareDialog;
    }

    public void onClick(View view) {
        if (this.dialog.shareListener != null) {
            this.dialog.shareListener.onShareWx();
        }
        this.dialog.dismiss();
    }
}
