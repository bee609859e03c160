/*
 * Confirm button of a TipsDialog: it closes the dialog, then calls listener.confirm(), so listener
 * must be set.
 */
package app.ui.event;

import android.view.View;

import com.pelvavik.baogu.component.TipsDialog;

public class TipsConfirmClick implements View.OnClickListener {
    public final TipsDialog tipsDialog;

    public TipsConfirmClick(TipsDialog tipsDialog) {
        this.tipsDialog = tipsDialog;
    }

    @Override
    public void onClick(View v) {
        tipsDialog.dismiss();
        tipsDialog.listener.confirm();
    }
}
