package app.ui.event;

import android.view.View;

/**
 * The close callback is optional and fires before dismiss() is called on the dialog.
 */
public class SignPrizeCloseListener implements View.OnClickListener {

    public final SignPrizeDialog dialog;

    public SignPrizeCloseListener(SignPrizeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onSignPrizeClosed();
        }
        dialog.dismiss();
    }
}
