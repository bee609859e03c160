package app.ui.event;

import android.view.View;

import com.pelvavik.baogu.component.PrivacyProtocolDialog;
import com.pelvavik.baogu.component.ProtocolRefuseDialog;

public class PrivacyRefuseClick implements View.OnClickListener {
    public final PrivacyProtocolDialog privacyDialog;

    public PrivacyRefuseClick(PrivacyProtocolDialog privacyDialog) {
        this.privacyDialog = privacyDialog;
    }

    @Override
    public void onClick(View v) {
        privacyDialog.dismiss();
        // The refuse dialog is built once and reused on later refusals, with an empty anonymous
        // OnRefuseListener.
        if (privacyDialog.refuseDialog == null) {
            privacyDialog.refuseDialog = new ProtocolRefuseDialog(privacyDialog.context);
            privacyDialog.refuseDialog.refuseListener = new ProtocolRefuseDialog.OnRefuseListener() {};
        }
        privacyDialog.refuseDialog.show();
    }
}
