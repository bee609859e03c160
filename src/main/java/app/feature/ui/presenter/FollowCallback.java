/*
 * Relays a follow result, with its message and extra arguments, from the permission callback
 * thread to the presenter's activity. The view's toggleDialog receives it there.
 */
package app.feature.ui.presenter;

import app.permission.PermissionCallback;
import app.presenter.MemberProductPresenter;

/**
 * Passes the result of following the member to the presenter's view, on the UI thread.
 */
public class FollowCallback implements PermissionCallback {
    public final MemberProductPresenter presenter;

    public FollowCallback(MemberProductPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(final boolean success, final String message, final String... args) {
        // A reply that arrives after the activity is gone is dropped.
        if (presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Rechecked on the UI thread, since the view may detach after the Runnable was
                    // posted.
                    if (presenter.isViewAttached()) {
                        presenter.getView().toggleDialog(success, message, args);
                    }
                }
            });
        }
    }
}
