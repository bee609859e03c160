/*
 * Agree button of the privacy protocol dialog: it closes the dialog, then tells the dialog's
 * protocol listener that the user agreed.
 */
package app.ui.event;

import android.view.View;

import com.pelvavik.baogu.component.PrivacyProtocolDialog;

public class PrivacyDismissClick implements View.OnClickListener {
    public final PrivacyProtocolDialog privacyDialog;

    public PrivacyDismissClick(PrivacyProtocolDialog privacyDialog) {
        this.privacyDialog = privacyDialog;
    }

    @Override
    public void onClick(View v) {
        // Dismisses, then reports agreement via protocolListener.onAgree(); protocolListener must be
        // set.
        privacyDialog.dismiss();
        privacyDialog.protocolListener.onAgree();
    }
}
