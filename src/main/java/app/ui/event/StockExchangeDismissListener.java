/*
 * Closes the ticket-exchange dialog when the view it is set on is clicked. No count is checked and
 * exchangeListener is not called.
 */
package app.ui.event;

import android.view.View;

import com.pelvavik.baogu.component.StockTicketExchangeDialog;

/**
 * 谷票兑换
 */
public class StockExchangeDismissListener implements View.OnClickListener {
    public final StockTicketExchangeDialog dialog;

    public StockExchangeDismissListener(StockTicketExchangeDialog stockTicketExchangeDialog) {
        this.dialog = stockTicketExchangeDialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
