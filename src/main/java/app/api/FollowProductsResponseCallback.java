package app.api;

import app.mvp.presenter.AbstractMvpPresenter;
import app.mvp.presenter.AppMvpView;

/**
 * Parses a page of the followed players' products and hands it to the listener.
 */
public class FollowProductsResponseCallback extends RecommendProductsResponseCallback {
    public FollowProductsResponseCallback(ProductRequestHelper helper, AbstractMvpPresenter<? extends AppMvpView> presenter,
                                          RecommendProductListener listener) {
        super(helper, presenter, listener);
    }
}
