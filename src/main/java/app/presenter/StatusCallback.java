/*
 * Relays the flag, reason and args unchanged to CommentListPresenter's view as toggleLoading from
 * the UI thread. The activity is checked before posting and the view's attachment when the
 * runnable runs, and if either check fails the result is dropped.
 */
package app.presenter;

import app.permission.PermissionCallback;

/**
 * Hands a comment deletion's outcome to the view on the UI thread.
 */
public class StatusCallback implements PermissionCallback {
    public final CommentListPresenter presenter;

    public StatusCallback(CommentListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(final boolean isSuccess, final String reason, final String... args) {
        if (presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (presenter.isViewAttached()) {
                        presenter.getView().toggleLoading(isSuccess, reason, args);
                    }
                }
            });
        }
    }
}
