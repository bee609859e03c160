/*
 * Handles a text reply for a ResultListener. On success the body's data string is handed on as is.
 * On failure the message is shown as a toast and then null is handed on, so each of the two paths
 * ends with exactly one call to the listener.
 */
package app.api;

import com.hjq.toast.ToastUtils;

import app.mvp.presenter.AbstractMvpPresenter;
import app.mvp.presenter.AppMvpView;
import app.network.ResponseHandler;
import app.presenter.RandomBuyCallback;

/**
 * listener3 must be a RandomBuyCallback. Success passes the raw data string unparsed, and failure
 * passes null.
 */
public class AlertCallback extends ResponseHandler {
    public final ResultListener listener3;

    public AlertCallback(SharesApi this$0, AbstractMvpPresenter<? extends AppMvpView> presenter,
        ResultListener toUpdater) {
        super(presenter);
        listener3 = toUpdater;
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
        ((RandomBuyCallback) listener3).onTextReceived(null);

    }

    @Override
    public void onSuccessData(String data) {
        ((RandomBuyCallback)listener3).onTextReceived(data);
    }
}
