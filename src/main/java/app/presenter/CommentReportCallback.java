/*
 * Forwards a boolean result and message to a CommentMorePresenter's view through showFlag on the
 * UI thread, dropping them when there is no activity.
 */
package app.presenter;

import app.permission.PermissionCallback;

public class CommentReportCallback implements PermissionCallback {

    public final CommentMorePresenter presenter;

    public CommentReportCallback(CommentMorePresenter presenter) {
        this.presenter = presenter;
    }

    @Override 
    public void onResult(final boolean result, final String msg, final String... params) {
        if (presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked on the UI thread because the view may detach between posting and
                    // running.
                    if (presenter.isViewAttached()) {
                        presenter.getView().showFlag(result, msg);
                    }
                }
            });
        }
    }
}
