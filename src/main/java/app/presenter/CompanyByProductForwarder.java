/*
 * Hands a company-by-product result from the listener interface to the product detail view on the
 * UI thread. The result is dropped when the activity is gone, or when the view has detached by the
 * time the posted task runs.
 */
package app.presenter;

import com.pelvavik.baogu.entity.CompanyByProductInfo;

import app.api.CompanyByProductListener;

public class CompanyByProductForwarder implements CompanyByProductListener {
    public final ProductDetailPresenter presenter;

    public CompanyByProductForwarder(ProductDetailPresenter presenter) {
        this.presenter = presenter;
    }

    /** Null after a failed request (its reason already shown): the company row stays as it was. */
    @Override
    public void onCompanyByProduct(final CompanyByProductInfo info) {
        if (info != null && presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked again inside the task, because the view can detach between posting
                    // and running.
                    if (presenter.isViewAttached()) {
                        presenter.getView().showCompanyByProduct(info);
                    }
                }
            });
        }
    }
}
