package app.ui.event;

import android.view.View;

import com.pelvavik.baogu.component.StockTradingSuccessDialog;

public class StockTradingActionListener implements View.OnClickListener {

    public final StockTradingSuccessDialog dialog;

    public StockTradingActionListener(StockTradingSuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before onTradingHall runs; the listener is optional and may be null.
        dialog.dismiss();
        if (dialog.listener != null)
            dialog.listener.onTradingHall();
    }

}
