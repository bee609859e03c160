/*
 * Single-method listener that delivers one StockTicketBean to its receiver.
 */
package app.api;

import com.pelvavik.baogu.entity.StockTicketBean;

public interface StockTicketCallback {

    void onStockTicket(StockTicketBean bean);
}
