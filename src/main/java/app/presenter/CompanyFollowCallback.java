/*
 * Wraps a CompanyPresenter so that a PermissionCallback result reaches toggleDialog with its
 * success flag, reason and extra args unchanged.
 */
package app.presenter;

import app.permission.PermissionCallback;

/**
 * Hands the company follow outcome to the view on the UI thread.
 */
public class CompanyFollowCallback implements PermissionCallback {
    public final CompanyPresenter presenter;

    public CompanyFollowCallback(CompanyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(final boolean isSuccess, final String reason, final String... args) {
        // Without an activity there is no UI thread to post to, so the outcome is dropped.
        if (presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Rechecked at run time, because the view can detach after posting.
                    if (presenter.isViewAttached()) {
                        presenter.getView().toggleDialog(isSuccess, reason, args);
                    }
                }
            });
        }
    }
}
