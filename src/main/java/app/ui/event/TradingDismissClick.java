/*
 * Closes the TradingDetermineDialog without calling its listener, so neither confirm nor any other
 * callback runs.
 */
package app.ui.event;

import android.view.View;

import com.pelvavik.baogu.component.TradingDetermineDialog;

public class TradingDismissClick implements View.OnClickListener {
    public final TradingDetermineDialog tradingDialog;

    public TradingDismissClick(TradingDetermineDialog tradingDialog) {
        this.tradingDialog = tradingDialog;
    }

    @Override
    public void onClick(View v) {
        tradingDialog.dismiss();
    }
}
