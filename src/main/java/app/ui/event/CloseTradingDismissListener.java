/*
 * Closes the close-trading dialog when the view it is set on is clicked. No order request is sent.
 */
package app.ui.event;

import android.view.View;

import com.pelvavik.baogu.component.CloseTradingDialog;

public class CloseTradingDismissListener implements View.OnClickListener {
    public final CloseTradingDialog dialog;

    public CloseTradingDismissListener(CloseTradingDialog closeTradingDialog) {
        this.dialog = closeTradingDialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
