/*
 * Holds a NewSellDialogActivity for StockTradingSellDialog's sell-confirm callback; this class
 * defines no callback body itself.
 */
package app.ui.listener;

import com.pelvavik.baogu.component.StockTradingSellDialog;
import com.pelvavik.baogu.new_activity.NewSellDialogActivity;

public class SellDialogListener implements StockTradingSellDialog.SellConfirmListener {

    public final NewSellDialogActivity activity;

    public SellDialogListener(NewSellDialogActivity activity) {
        this.activity = activity;
    }
}
