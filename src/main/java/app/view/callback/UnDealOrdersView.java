/*
 * Declares two callbacks over AppMvpView: an undealt orders bean with an isRefresh flag and an
 * error message.
 */
package app.view.callback;

import app.mvp.presenter.AppMvpView;
import com.pelvavik.baogu.entity.TradUnDealOrdersBean;

public interface UnDealOrdersView extends AppMvpView {
    void showUnDealOrders(TradUnDealOrdersBean undealOrdersBean, boolean isRefresh);

    void showOrderError(String message);
}
