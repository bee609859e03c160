/*
 * Declares two callbacks over AppMvpView: a stock list page with an isRefresh flag and a message.
 */
package app.view.callback;

import app.mvp.presenter.AppMvpView;
import com.pelvavik.baogu.entity.StockListBean;

public interface StockListView extends AppMvpView {
    void showStockListPage(StockListBean respond, boolean isRefresh);

    void showStockListMessage(String message);
}
