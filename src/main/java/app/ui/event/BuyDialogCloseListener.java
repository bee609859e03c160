/*
 * Click handler that closes the buy dialog it was built with, so any view it is set on acts as a
 * close control.
 */
package app.ui.event;

import android.view.View;

import com.pelvavik.baogu.component.StockTradingBuyDialog;

public class BuyDialogCloseListener implements View.OnClickListener {
    public final StockTradingBuyDialog dialog;

    public BuyDialogCloseListener(StockTradingBuyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
