/*
 * Confirmation dialog for creating a company with owned shares. It cannot be dismissed by a touch
 * outside it. Its confirm and refuse buttons each get a listener object built with this dialog
 * instance, and the public callback field is left for callers to set.
 */
package com.pelvavik.baogu.component;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.pelvavik.baogu.R;

import app.ui.event.CreateTicketConfirmListener;
import app.ui.event.CreateTicketRefuseListener;

/**
 * description：拥有股份的股票创建公司
 */
public class CreateByStockCreateTicketDialog extends Dialog {

    public TextView refuseButton;
    public TextView sureButton;
    public ConfirmCallback callback;

    public CreateByStockCreateTicketDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        setContentView(R.layout.dialog_create_company_have_ticket);
        setCanceledOnTouchOutside(false);
        TextView tvTitle = (TextView) findViewById(R.id.tv_company_ticket_text);
        if (!TextUtils.isEmpty(null)) {
            throw null;
        }
        refuseButton = (TextView) findViewById(R.id.tv_refuse);
        sureButton = (TextView) findViewById(R.id.tv_sure);

        // Each listener is constructed with this dialog, so it can act on it when clicked; the
        // click behavior lives in those listener classes.
        sureButton.setOnClickListener(new CreateTicketConfirmListener(this));
        refuseButton.setOnClickListener(new CreateTicketRefuseListener(this));
    }

    public interface ConfirmCallback {
        void onConfirm();
    }
}
