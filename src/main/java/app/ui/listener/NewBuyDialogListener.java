/*
 * Holds a NewBuyDialogActivity for StockTradingBuyDialog's buy-confirm callback; this class
 * defines no callback body itself.
 */
package app.ui.listener;

import com.pelvavik.baogu.component.StockTradingBuyDialog;
import com.pelvavik.baogu.new_activity.NewBuyDialogActivity;

public class NewBuyDialogListener implements StockTradingBuyDialog.BuyConfirmListener {

    public final NewBuyDialogActivity activity;

    public NewBuyDialogListener(NewBuyDialogActivity activity) {
        this.activity = activity;
    }
}
