/*
 * Cancel button handler: it dismisses the dialog first, then calls onCancel on its confirmListener
 * if one is set; without a listener it only dismisses.
 */
package app.ui.event;

import android.view.View;

import com.pelvavik.baogu.component.YellowStrokeDialog;

public class YellowStrokeCancelListener implements View.OnClickListener {

    public final YellowStrokeDialog dialog;

    public YellowStrokeCancelListener(YellowStrokeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.confirmListener != null) {
            dialog.confirmListener.onCancel();
        }
    }
}
