/*
 * Shows a buy confirmation dialog. The caller fills contentText. The OK and cancel buttons go to
 * StockBuyConfirmListener and BuyDialogCloseListener, each given this dialog, and the listener
 * field is public for code holding the dialog.
 */
package com.pelvavik.baogu.component;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.pelvavik.baogu.R;

import app.ui.event.BuyDialogCloseListener;
import app.ui.event.StockBuyConfirmListener;

public class StockTradingBuyDialog extends Dialog {

    public TextView contentText;

    public BuyConfirmListener listener;

    public StockTradingBuyDialog(Context context) {
        super(context, R.style.MyDialogStyle);

        setContentView(R.layout.dialog_trading_buy);
        // Outside taps are ignored, so the dialog closes through its buttons or back.
        setCanceledOnTouchOutside(false);

        contentText = findViewById(R.id.trading_content);

        findViewById(R.id.trading_ok).setOnClickListener(new StockBuyConfirmListener(this));
        findViewById(R.id.trading_no).setOnClickListener(new BuyDialogCloseListener(this));
    }

    public interface BuyConfirmListener {
    }
}
