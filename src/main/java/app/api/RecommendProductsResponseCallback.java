/*
 * A ResponseHandler whose success path parses the data into RecommendProductBeanResp for its
 * listener; FollowProductsResponseCallback reuses it unchanged.
 */
package app.api;

import com.google.gson.Gson;
import com.pelvavik.baogu.entity.RecommendProductBeanResp;

import app.mvp.presenter.AbstractMvpPresenter;
import app.mvp.presenter.AppMvpView;
import app.network.ResponseHandler;

/**
 * Parses a page of products and hands it to the listener.
 */
public class RecommendProductsResponseCallback extends ResponseHandler {
    public final RecommendProductListener listener;

    public RecommendProductsResponseCallback(ProductRequestHelper helper, AbstractMvpPresenter<? extends AppMvpView> presenter,
                                             RecommendProductListener listener) {
        super(presenter);
        this.listener = listener;
    }

    @Override
    public void onSuccessData(String data) {
        // Only onSuccessData is overridden, so the listener hears nothing on other paths; empty
        // data parses to null.
        listener.onRecommendProduct(new Gson().fromJson(data, RecommendProductBeanResp.class));
    }
}
