/*
 * Sends a loaded SharesOrderHistoryBean to the order history view. The call is posted to the
 * activity's UI thread and dropped when there is no activity. Inside the task the view is checked
 * again before showOrderHistory runs.
 */
package app.presenter;

import com.pelvavik.baogu.entity.SharesOrderHistoryBean;

import app.api.SharesOrderHistoryListener;

public class SharesOrderHistoryForwarder implements SharesOrderHistoryListener {
    public final SharesOrderHistoryPresenter presenter;

    public SharesOrderHistoryForwarder(SharesOrderHistoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSharesOrderHistoryLoaded(final SharesOrderHistoryBean history) {
        if (presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (presenter.isViewAttached()) {
                        presenter.getView().showOrderHistory(history);
                    }
                }
            });
        }
    }
}
