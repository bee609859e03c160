/*
 * Confirm button handler: it dismisses the dialog first, then calls onConfirm on its
 * confirmListener if one is set; with no listener the click only closes it.
 */
package app.ui.event;

import android.view.View;

import com.pelvavik.baogu.component.YellowStrokeDialog;

public class YellowStrokeConfirmListener implements View.OnClickListener {

    public final YellowStrokeDialog dialog;

    public YellowStrokeConfirmListener(YellowStrokeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.confirmListener != null) {
            dialog.confirmListener.onConfirm();
        }
    }
}
