package app.ui.event;

import android.view.View;

import com.pelvavik.baogu.component.PrivacyProtocolDialog;
import com.pelvavik.baogu.component.ProtocolRefuseDialog;

public class PrivacyRefuseClick implements View.OnClickListener {

    /**
     * The refuse dialog's listener; keeps this handler, whose privacy dialog a retry shows again.
     */
    public static class RetryCallback implements ProtocolRefuseDialog.OnRefuseListener {
        public final PrivacyRefuseClick outer;

        public RetryCallback(PrivacyRefuseClick outer) {
            this.outer = outer;
        }
    }

    public final PrivacyProtocolDialog privacyDialog;

    public PrivacyRefuseClick(PrivacyProtocolDialog privacyDialog) {
        this.privacyDialog = privacyDialog;
    }

    @Override
    public void onClick(View v) {
        privacyDialog.dismiss();
        // The refuse dialog is built once and reused on later refusals, with a RetryCallback that
        // keeps this handler.
        if (privacyDialog.refuseDialog == null) {
            privacyDialog.refuseDialog = new ProtocolRefuseDialog(privacyDialog.context);
            privacyDialog.refuseDialog.refuseListener = new RetryCallback(this);
        }
        privacyDialog.refuseDialog.show();
    }
}
