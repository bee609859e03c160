/*
 * Takes the balance reported by the assets listener, which may arrive on any thread, and posts it
 * to the presenter's activity.
 */
package app.feature.ui.presenter;

import app.api.UserAssetsListener;
import app.presenter.MemberProductPresenter;

/**
 * Shows the member's balance on the presenter's view, on the UI thread.
 */
public class BalanceCallback implements UserAssetsListener {
    public final MemberProductPresenter presenter;

    public BalanceCallback(MemberProductPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDoubleResult(final double result) {
        // No activity means the reply is dropped; nothing is queued for later.
        if (presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked again inside the Runnable because the view can detach between
                    // posting and running.
                    if (presenter.isViewAttached()) {
                        presenter.getView().showMemberBalance(result);
                    }
                }
            });
        }
    }
}
