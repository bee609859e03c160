/*
 * Cancel button of a TipsDialog: it closes the dialog, then calls listener.cancel(), so listener
 * must be set.
 */
package app.ui.event;

import android.view.View;

import com.pelvavik.baogu.component.TipsDialog;

public class TipsCancelClick implements View.OnClickListener {
    public final TipsDialog tipsDialog;

    public TipsCancelClick(TipsDialog tipsDialog) {
        this.tipsDialog = tipsDialog;
    }

    @Override
    public void onClick(View v) {
        tipsDialog.dismiss();
        tipsDialog.listener.cancel();
    }
}
