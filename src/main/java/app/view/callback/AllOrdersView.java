/*
 * Declares two callbacks over AppMvpView: one receives an orders bean with an isRefresh flag, the
 * other a message.
 */
package app.view.callback;

import app.mvp.presenter.AppMvpView;
import com.pelvavik.baogu.entity.TradAllAndDealtOrdersBean;

public interface AllOrdersView extends AppMvpView {
    void showAllOrders(TradAllAndDealtOrdersBean tradOrdersBean, boolean isRefresh);

    void showAllOrdersError(String message);
}
