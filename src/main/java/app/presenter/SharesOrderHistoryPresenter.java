/*
 * Ties an OrderHistoryView to its activity and holds one SharesApi instance in orderRepository for
 * callers; it makes no requests itself.
 */
package app.presenter;

import android.app.Activity;

import app.api.SharesApi;
import app.mvp.presenter.AbstractMvpPresenter;
import app.view.callback.OrderHistoryView;

public class SharesOrderHistoryPresenter extends AbstractMvpPresenter<OrderHistoryView> {
    public SharesApi orderRepository = new SharesApi();

    public SharesOrderHistoryPresenter(Activity activity) {
        super(activity);
    }
}
