/*
 * Dialog for creating a company that can be opened with or without a ticket type. Both
 * constructors inflate the same layout, block dismissal by outside touch, then call setupViews.
 * setupViews picks the title and message from the ticket type and wires two buttons. Each button
 * dismisses the dialog before reporting to the optional ActionCallback.
 */
package com.pelvavik.baogu.component;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelvavik.baogu.R;

/**
 * description：拥有股份的股票创建公司
 */
public class CreateByStockNoCreateTicketDialog extends Dialog {

    public TextView refuseButton;
    public TextView sureButton;
    /**
     * Must be assigned before setupViews runs, which is why the second constructor sets it first;
     * the one-argument constructor leaves it null.
     */
    public String ticketType;

    public ActionCallback callback;

    public CreateByStockNoCreateTicketDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        setContentView(R.layout.dialog_create_company_no_ticket);
        setCanceledOnTouchOutside(false);
        setupViews();
    }

    public CreateByStockNoCreateTicketDialog(Context context, String ticketType) {
        super(context, R.style.MyDialogStyle);
        setContentView(R.layout.dialog_create_company_no_ticket);
        setCanceledOnTouchOutside(false);
        this.ticketType = ticketType;
        setupViews();

    }

    /**
     * Looks up the views and applies text by ticket type; an empty, null or unlisted type keeps
     * the layout's default texts.
     */
    public final void setupViews() {
        TextView titleText = (TextView) findViewById(R.id.tv_title);
        TextView dialogText = (TextView) findViewById(R.id.tv_company_ticket_text);
        // The emptiness check also guards the switch, since switching on a null String would throw
        // NullPointerException.
        if (!TextUtils.isEmpty(ticketType)) {
            switch (ticketType) {
                case "ACGN00001":
                    titleText.setText(R.string.dialog_exchange_title_type_1);
                    dialogText.setText(R.string.dialog_exchange_ticket_type_1);
                    break;
                // Case order differs from numbering: ACGN00003 maps to the type_2 strings and
                // ACGN00002 to type_3.
                case "ACGN00003":
                    titleText.setText(R.string.dialog_exchange_title_type_2);
                    dialogText.setText(R.string.dialog_exchange_ticket_type_2);
                    break;
                case "ACGN00002":
                    titleText.setText(R.string.dialog_exchange_title_type_3);
                    dialogText.setText(R.string.dialog_exchange_ticket_type_3);
                    break;
            }
        }

        refuseButton = (TextView) findViewById(R.id.tv_refuse);
        sureButton = (TextView) findViewById(R.id.tv_sure);

        // The callback is read at click time, so callers may set it any time after construction;
        // with no callback, both buttons only dismiss.
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null){
                    callback.onConfirm();
                }
            }
        });
        refuseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null){
                    callback.cancel();
                }
            }
        });
    }

    /**
     * onConfirm follows the sure button and cancel follows the refuse button, each after
     * dismiss().
     */
    public interface ActionCallback{
        void onConfirm();
        void cancel();
    }
}
