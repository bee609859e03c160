/*
 * Handles clicks on the buttons of a buy-tips dialog. The positive button clears the activity's
 * current selection and recomputes its total. Every click, on any button, then closes the dialog.
 */
package app.ui.listener;

import android.view.View;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.new_activity.NewBuyDialogActivity;

import app.ui.event.BuyStockTipsDialog;

public class BuyDialogClickListener implements View.OnClickListener {

    public final NewBuyDialogActivity activity;

    public final BuyStockTipsDialog dialog;

    public BuyDialogClickListener(NewBuyDialogActivity activity, BuyStockTipsDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Only btn_positive resets state; any other button skips straight to dismiss.
        if(view.getId() == R.id.btn_positive){
            // Both tags are nulled so no stored selection remains, and the text is shown while the
            // icon is hidden. updateTotal runs last, after all four changes.
            activity.selectedIcon.setTag(null);
            activity.selectedText.setTag(null);
            activity.selectedText.setVisibility(View.VISIBLE);
            activity.selectedIcon.setVisibility(View.INVISIBLE);
            activity.updateTotal();
        }
        dialog.dismiss();
    }
}
