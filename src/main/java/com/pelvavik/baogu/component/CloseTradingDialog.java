/*
 * A confirmation dialog with a message and ok/no buttons. Each button click goes to a listener
 * class built with this dialog, which can reach `contentText` and `listener`. Touching outside
 * does not close it.
 */
package com.pelvavik.baogu.component;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.pelvavik.baogu.R;

import app.ui.event.CloseTradingConfirmListener;
import app.ui.event.CloseTradingDismissListener;

public class CloseTradingDialog extends Dialog {
    /**
     * Public so callers can set the message text.
     */
    public TextView contentText;
    public CloseTradingListener listener;

    public CloseTradingDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        setContentView(R.layout.dialog_trading_close);
        setCanceledOnTouchOutside(false);
        contentText = (TextView) findViewById(R.id.trading_content);

        findViewById(R.id.trading_ok).setOnClickListener(new CloseTradingConfirmListener(this));

        findViewById(R.id.trading_no).setOnClickListener(new CloseTradingDismissListener(this));
    }

    public interface CloseTradingListener {

    }

}
