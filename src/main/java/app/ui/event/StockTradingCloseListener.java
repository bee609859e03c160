package app.ui.event;

import android.view.View;

import com.pelvavik.baogu.component.StockTradingSuccessDialog;

public class StockTradingCloseListener implements View.OnClickListener {

    public final StockTradingSuccessDialog dialog;

    public StockTradingCloseListener(StockTradingSuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before onAssets runs; the listener is optional and may be null.
        dialog.dismiss();
        if (dialog.listener != null)
            dialog.listener.onAssets();
    }

}
