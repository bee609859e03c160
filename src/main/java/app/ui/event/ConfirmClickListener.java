/*
 * Click handler that closes the given staff-tips dialog. It is attached to that dialog's confirm
 * button.
 */
package app.ui.event;

import android.view.View;

public class ConfirmClickListener implements View.OnClickListener {

   public final SharesStaffTipsDialog dialog;

    public ConfirmClickListener(SharesStaffTipsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
