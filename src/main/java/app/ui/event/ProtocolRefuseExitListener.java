/*
 * Finishes the activity that owns the refuse dialog; the dialog's context must be an Activity, or
 * the cast throws ClassCastException.
 */
package app.ui.event;

import android.app.Activity;
import android.view.View;

import com.pelvavik.baogu.component.ProtocolRefuseDialog;

public class ProtocolRefuseExitListener implements View.OnClickListener {
    public final ProtocolRefuseDialog dialog;

    public ProtocolRefuseExitListener(ProtocolRefuseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ((Activity)dialog.context).finish();
    }
}
