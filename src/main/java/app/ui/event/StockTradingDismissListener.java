/*
 * Click handler that only dismisses the trading-success dialog; unlike the action and close
 * listeners, it notifies no dialog listener.
 */
package app.ui.event;

import android.view.View;

import com.pelvavik.baogu.component.StockTradingSuccessDialog;

public class StockTradingDismissListener implements View.OnClickListener {

    public final StockTradingSuccessDialog dialog;

    public StockTradingDismissListener(StockTradingSuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
