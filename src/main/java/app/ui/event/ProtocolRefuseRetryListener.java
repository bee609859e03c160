/*
 * Closes the refuse dialog and reopens the privacy dialog; the refuse dialog's refuseListener must
 * be a PrivacyRefuseClick.RetryCallback for the cast to work.
 */
package app.ui.event;

import android.view.View;

import com.pelvavik.baogu.component.ProtocolRefuseDialog;

public class ProtocolRefuseRetryListener implements View.OnClickListener {
    public final ProtocolRefuseDialog dialog;

    public ProtocolRefuseRetryListener(ProtocolRefuseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Show the owner's dialog again
        ((PrivacyRefuseClick.RetryCallback) dialog.refuseListener).outer.privacyDialog.show();
    }
}
