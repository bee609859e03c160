/*
 * Forwards the PermissionCallback's success flag, reason and extra args unchanged to
 * ProductMorePresenter's view as toggleProgress through runOnUiThread. A null activity drops the
 * result before posting, and a detached view drops it when the runnable runs.
 */
package app.presenter;

import app.permission.PermissionCallback;

/**
 * Hands the cancel-collection outcome to the view on the UI thread.
 */
public class SimpleStatusCallback implements PermissionCallback {
    public final ProductMorePresenter presenter;

    public SimpleStatusCallback(ProductMorePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(final boolean isSuccess, final String reason, final String... args) {
        if (presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (presenter.isViewAttached()) {
                        presenter.getView().toggleProgress(isSuccess, reason, args);
                    }
                }
            });
        }
    }
}
