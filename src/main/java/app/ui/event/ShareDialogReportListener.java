package app.ui.event;

import android.view.View;

import com.pelvavik.baogu.component.ShareDialog;

public class ShareDialogReportListener implements View.OnClickListener {
    public final ShareDialog dialog;

    public ShareDialogReportListener(ShareDialog shareDialog) {
        this.dialog = shareDialog;
    }

    /**
     * Calls onReport on the dialog callback if one is set. The dialog is dismissed either way.
     */
    public void onClick(View view) {
        if (this.dialog.dialogCallback != null) {
            this.dialog.dialogCallback.onReport();
        }
        this.dialog.dismiss();
    }
}
