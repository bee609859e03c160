/*
 * Declares two callbacks over AppMvpView: a ticket bean with an isRefresh flag and an error
 * string.
 */
package app.view.callback;

import app.mvp.presenter.AppMvpView;
import com.pelvavik.baogu.entity.StockTicketBean;

public interface StockTicketView extends AppMvpView {
    void showStockTicket(StockTicketBean data, boolean isRefresh);
    void showStockTicketError(String error);
}
