/*
 * Passes the favourite flag for a product to the ProductDetailPresenter's view on the activity's
 * UI thread.
 */
package app.presenter;

import app.api.BooleanCallback;

public class BooleanListener implements BooleanCallback {

    public final ProductDetailPresenter presenter;

    public BooleanListener(ProductDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onBooleanResult(final boolean result) {
        // With no activity the flag is dropped. Attachment is checked at delivery time rather than
        // here.
        if (presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (presenter.isViewAttached()) {
                        presenter.getView().setFavorite(result);
                    }
                }
            });
        }
    }
}
