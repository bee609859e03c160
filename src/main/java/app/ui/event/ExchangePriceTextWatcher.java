/*
 * Keeps the exchange button's label in step with the ticket count being typed, showing the cost in
 * PE at 100 per ticket.
 */
package app.ui.event;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelvavik.baogu.component.StockTicketExchangeDialog;

import app.util.CommonUtils;

import java.util.Locale;

/**
 * 谷票兑换
 */
public class ExchangePriceTextWatcher implements TextWatcher {
    public final StockTicketExchangeDialog dialog;

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // The text is parsed with parseIntSafe, so typing 3 shows "300PE币". What empty or
        // non-numeric text shows depends on that helper's result.
        this.dialog.exchangeButton.setText(String.format(Locale.getDefault(), "%dPE币", new Object[]{Integer.valueOf(CommonUtils.parseIntSafe(charSequence.toString()) * 100)}));
    }

    public ExchangePriceTextWatcher(StockTicketExchangeDialog stockTicketExchangeDialog) {
        this.dialog = stockTicketExchangeDialog;
    }
}
