/*
 * Relays a permission-style result (a success flag, a title and any number of messages) to the
 * product detail view's toggleLoading. The call runs on the UI thread and is skipped when the
 * activity is gone or the view has detached.
 */
package app.presenter;

import app.permission.PermissionCallback;

public class ProductDetailResultForwarder implements PermissionCallback {
    public final ProductDetailPresenter presenter;

    public ProductDetailResultForwarder(ProductDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(final boolean isSuccess, final String title,
                         final String... messages) {
        if (presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (presenter.isViewAttached()) {
                        presenter.getView().toggleLoading(isSuccess,title,messages);
                    }
                }
            });
        }
    }
}
