/*
 * Sends a label follow or unfollow result from the callback's thread to the presenter's activity.
 * On the UI thread the view's toggleLoading gets it.
 */
package app.main.core.presenter;

import app.mvp.presenter.AbstractMvpPresenter;
import app.permission.PermissionCallback;
import app.view.callback.LabelView;

/**
 * Reports the result of following or unfollowing a label to the label screen, on the UI thread.
 */
public class FollowLabelCallback implements PermissionCallback {
    public final AbstractMvpPresenter<?> presenter;

    public FollowLabelCallback(AbstractMvpPresenter<?> presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(final boolean success, final String message, final String... args) {
        // Dropped without retry when the activity is already gone.
        if (presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The presenter is generic here, so the cast assumes a LabelView is attached;
                    // any other view type throws ClassCastException.
                    if (presenter.isViewAttached()) {
                        ((LabelView) presenter.getView()).toggleLoading(success, message, args);
                    }
                }
            });
        }
    }
}
