/*
 * Passes a loaded order history bean to CompanyPresenter's view through showOrderHistory on the UI
 * thread. Without an activity the bean is dropped.
 */
package app.presenter;

import com.pelvavik.baogu.entity.SharesOrderHistoryBean;

import app.api.SharesOrderHistoryListener;
import app.view.callback.CompanySharesView;

public class CompanyOrderHistoryCallback implements SharesOrderHistoryListener {
    public final CompanyPresenter presenter;

    public CompanyOrderHistoryCallback(CompanyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSharesOrderHistoryLoaded(SharesOrderHistoryBean orderHistoryBean) {
        if (presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked at run time rather than at post time, so a view that detached while
                    // the post was queued is never called.
                    if (presenter.isViewAttached()) {
                        presenter.getView().showOrderHistory(orderHistoryBean);
                    }
                }
            });
        }
    }
}
