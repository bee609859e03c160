/*
 * Declares one callback whose signature matches CompanySharesView.showOrderHistory.
 */
package app.view.callback;

import app.mvp.presenter.AppMvpView;
import com.pelvavik.baogu.entity.SharesOrderHistoryBean;

public interface OrderHistoryView extends AppMvpView {
    void showOrderHistory(SharesOrderHistoryBean data);
}
