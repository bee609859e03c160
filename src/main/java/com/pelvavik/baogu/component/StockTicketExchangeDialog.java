/*
 * Shows a dialog for exchanging the PE balance. The constructor inflates the layout and shows the
 * available balance formatted by CommonUtils.formatMoney. It hands the ticket input, the close
 * icon and the exchange button to listener classes that receive this dialog. A caller sets
 * exchangeListener, whose onExchange takes an int amount.
 */
package com.pelvavik.baogu.component;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvavik.baogu.R;

import app.ui.event.ExchangePriceTextWatcher;
import app.ui.event.StockExchangeConfirmListener;
import app.ui.event.StockExchangeDismissListener;
import app.util.CommonUtils;

public class StockTicketExchangeDialog extends Dialog {

    public TextView peText, exchangeButton;
    public EditText ticketInput;

    /**
     * The balance passed to the constructor, kept public for the listeners that hold this dialog.
     */
    public double peAmount;

    public ExchangeListener exchangeListener;

    public StockTicketExchangeDialog(Context context, double peAmount) {
        super(context, R.style.MyDialogStyle);
        setContentView(R.layout.dialog_stock_ticket_exchange);
        // Tapping outside the dialog cancels it.
        setCanceledOnTouchOutside(true);

        peText = findViewById(R.id.tv_current_pe);
        ticketInput = findViewById(R.id.et_ticket_mun);
        exchangeButton = findViewById(R.id.tv_stock_ticket_exchange);

        ticketInput.addTextChangedListener(new ExchangePriceTextWatcher(this));
        findViewById(R.id.iv_exchange_close).setOnClickListener(new StockExchangeDismissListener(this));
        exchangeButton.setOnClickListener(new StockExchangeConfirmListener(this));

        this.peAmount = peAmount;
        peText.setText("可用PE币：" + CommonUtils.formatMoney(peAmount));
    }


    public interface ExchangeListener {
        void onExchange(int yp);
    }
}
