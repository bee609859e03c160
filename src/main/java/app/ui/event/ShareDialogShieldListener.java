/*
 * Click handler that calls the share dialog's onShield callback, when one is set, and then
 * dismisses the dialog.
 */
package app.ui.event;

import android.view.View;

import com.pelvavik.baogu.component.ShareDialog;

public class ShareDialogShieldListener implements View.OnClickListener {
    public final ShareDialog dialog;

    public ShareDialogShieldListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.dialogCallback != null) {
            dialog.dialogCallback.onShield();
        }
        dialog.dismiss();
    }
}
