/*
 * Confirm button of a TradingDetermineDialog: it calls listener.confirm() and leaves the dialog
 * open, so closing it is left to the listener or to another click.
 */
package app.ui.event;

import android.view.View;

import com.pelvavik.baogu.component.TradingDetermineDialog;

public class TradingConfirmClick implements View.OnClickListener {
    public final TradingDetermineDialog tradingDialog;

    public TradingConfirmClick(TradingDetermineDialog tradingDialog) {
        this.tradingDialog = tradingDialog;
    }

    @Override
    public void onClick(View v) {
        tradingDialog.listener.confirm();
    }
}
