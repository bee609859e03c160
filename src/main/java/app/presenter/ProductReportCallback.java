/*
 * Relays a PermissionCallback result from ProductMorePresenter to its view's toggleLoading, posted
 * to the UI thread. All arguments are passed through unchanged.
 */
package app.presenter;

import app.permission.PermissionCallback;

public class ProductReportCallback implements PermissionCallback {

    public final ProductMorePresenter presenter;

    public ProductReportCallback(ProductMorePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(final boolean granted, final String message, final String... args) {
        // Without an activity, the result is dropped.
        if (presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Rechecked when the runnable runs, because the view may have detached after
                    // posting.
                    if (presenter.isViewAttached()) {
                        presenter.getView().toggleLoading(granted, message, args);
                    }
                }
            });
        }
    }

}
