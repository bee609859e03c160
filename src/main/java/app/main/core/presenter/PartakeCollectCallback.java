/*
 * Carries the result of an investment request, with message and arguments, from the callback
 * thread to the view's toggleLoading on the activity's UI thread.
 */
package app.main.core.presenter;

import app.permission.PermissionCallback;
import app.presenter.MagicCirclePresenter;

/**
 * Reports the result of investing in a fund-raising to the presenter's view, on the UI thread.
 */
public class PartakeCollectCallback implements PermissionCallback {
    public final MagicCirclePresenter presenter;

    public PartakeCollectCallback(MagicCirclePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(final boolean success, final String message, final String... args) {
        // Without an activity the result is discarded.
        if (presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked again when the Runnable runs, as the view may have detached.
                    if (presenter.isViewAttached()) {
                        presenter.getView().toggleLoading(success, message, args);
                    }
                }
            });
        }
    }
}
