package app.presenter;

import app.api.LabelProductListener;
import com.pelvavik.baogu.entity.LabelProductBean;

/**
 * Hands a label's products (null after a failed request) to the view with the product type
 * they were asked for.
 */
public class LabelProductQueryCallback implements LabelProductListener {
    public final LabelDetailPresenter presenter;
    public final int productType;

    public LabelProductQueryCallback(LabelDetailPresenter presenter, int productType) {
        this.presenter = presenter;
        this.productType = productType;
    }

    @Override
    public void onLabelProduct(final LabelProductBean bean) {
        if (presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (presenter.isViewAttached()) {
                        presenter.getView().showLabelProducts(bean, productType);
                    }
                }
            });
        }
    }
}
