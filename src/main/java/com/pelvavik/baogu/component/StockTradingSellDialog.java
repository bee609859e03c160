package com.pelvavik.baogu.component;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.pelvavik.baogu.R;

import app.ui.event.SellConfirmClickListener;
import app.ui.event.SellDialogCloseListener;

/**
 * Shows a sell confirmation dialog. The caller fills contentText. The cancel and OK buttons go to
 * SellDialogCloseListener and SellConfirmClickListener, each given this dialog, and the listener
 * field is public for code holding the dialog.
 */
public class StockTradingSellDialog extends Dialog {

    public TextView contentText;

    public SellConfirmListener listener;

    public StockTradingSellDialog(Context context) {
        super(context, R.style.MyDialogStyle);

        setContentView(R.layout.dialog_trading_sell);
        // Outside taps are ignored, so the dialog closes through its buttons or back.
        setCanceledOnTouchOutside(false);

        contentText = findViewById(R.id.trading_content);

        findViewById(R.id.trading_no).setOnClickListener(new SellDialogCloseListener(this));
        findViewById(R.id.trading_ok).setOnClickListener(new SellConfirmClickListener(this));

    }

    public interface SellConfirmListener {

    }
}
