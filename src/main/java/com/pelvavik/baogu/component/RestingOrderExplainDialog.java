/*
 * An explanation dialog that closes when the user touches outside it, and whose close button is
 * wired to a listener object that is given the dialog.
 */
package com.pelvavik.baogu.component;

import android.app.Dialog;
import android.content.Context;

import com.pelvavik.baogu.R;

import app.ui.event.RestingOrderExplainCloseListener;

public class RestingOrderExplainDialog extends Dialog {

    public RestingOrderExplainDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        setContentView(R.layout.dialog_resting_order_explain);
        setCanceledOnTouchOutside(true);
        findViewById(R.id.tv_close).setOnClickListener(new RestingOrderExplainCloseListener(this));

    }
}
