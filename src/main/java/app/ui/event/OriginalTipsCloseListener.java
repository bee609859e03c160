/*
 * Click handler for the close icon shown on type-1001 tips dialogs; it only dismisses the owning
 * dialog.
 */
package app.ui.event;

import android.view.View;

public class OriginalTipsCloseListener implements View.OnClickListener {

    public final OriginalActivityTipsDialog tipsDialog;

    public OriginalTipsCloseListener(OriginalActivityTipsDialog tipsDialog) {
        this.tipsDialog = tipsDialog;
    }

    @Override
    public void onClick(View v) {
        tipsDialog.dismiss();
    }

}
