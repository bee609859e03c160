/*
 * Click handler that closes the sell dialog it was built with, so any view it is set on acts as a
 * close control.
 */
package app.ui.event;

import android.view.View;

import com.pelvavik.baogu.component.StockTradingSellDialog;

public class SellDialogCloseListener implements View.OnClickListener {
    public final StockTradingSellDialog dialog;

    public SellDialogCloseListener(StockTradingSellDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
