/*
 * Declares one callback over AppMvpView taking an int before a StockTicketBean.
 */
package app.view.callback;

import app.mvp.presenter.AppMvpView;
import com.pelvavik.baogu.entity.StockTicketBean;

public interface StockTicketListView extends AppMvpView {
    void showStockTicketAt(int i, StockTicketBean respond);
}
