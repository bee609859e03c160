/*
 * A non-cancellable dialog with disagree and agree buttons. Each button is handed to a listener
 * object built with this dialog, and those listeners decide what happens next.
 */
package com.pelvavik.baogu.component;

import android.app.Dialog;
import android.content.Context;

import com.pelvavik.baogu.R;

import app.ui.event.ProtocolRefuseExitListener;
import app.ui.event.ProtocolRefuseRetryListener;

public class ProtocolRefuseDialog extends Dialog {
    public Context context;

    public OnRefuseListener refuseListener;

    public ProtocolRefuseDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        setContentView(R.layout.dialog_protocol_refuse);
        this.context = context;
        // A back press or an outside tap cannot close this dialog.
        setCancelable(false);
        findViewById(R.id.tv_disagree).setOnClickListener(new ProtocolRefuseExitListener(this));
        findViewById(R.id.tv_agree).setOnClickListener(new ProtocolRefuseRetryListener(this));
    }

    public interface OnRefuseListener {
    }
}
