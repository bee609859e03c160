/*
 * Click handler for the background image of a type-1000 tips dialog; a tap simply dismisses that
 * dialog.
 */
package app.ui.event;

import android.view.View;

public class OriginalTipsBgClickListener implements View.OnClickListener {

    public final OriginalActivityTipsDialog tipsDialog;

    public OriginalTipsBgClickListener(OriginalActivityTipsDialog tipsDialog) {
        this.tipsDialog = tipsDialog;
    }

    @Override
    public void onClick(View v) {
        tipsDialog.dismiss();
    }

}
