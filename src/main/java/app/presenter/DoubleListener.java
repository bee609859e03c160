/*
 * Sends a balance value to the MySharesPresenter's view after posting the call onto the activity's
 * UI thread.
 */
package app.presenter;

import app.api.UserAssetsListener;

public class DoubleListener implements UserAssetsListener {

    public final MySharesPresenter presenter;

    public DoubleListener(MySharesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDoubleResult(final double value) {
        // No activity means the value is dropped. The view check runs later, inside the Runnable.
        if (presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (presenter.isViewAttached()) {
                        presenter.getView().showBalance(value);
                    }
                }
            });
        }
    }
}
