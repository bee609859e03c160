/*
 * Forwards a permission result (granted flag, message and extra arguments) on the UI thread to the
 * ProductListPresenter's view through showTip.
 */
package app.presenter;

import app.permission.PermissionCallback;

public class ProductListPermissionCallback implements PermissionCallback {

    public final ProductListPresenter presenter;

    public ProductListPermissionCallback(ProductListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(final boolean granted, final String message, final String... args) {
        if (presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The result is dropped if the activity is null or the view has detached
                    // before the task runs.
                    if (presenter.isViewAttached()) {
                        presenter.getView().showTip(granted, message, args);
                    }
                }
            });
        }
    }

}
