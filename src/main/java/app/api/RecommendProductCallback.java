/*
 * Parses recommended products into a RecommendProductBeanResp and runs a RecommendProductRunnable
 * on the activity's UI thread to apply them. Only the success path is overridden.
 */
package app.api;

import com.google.gson.Gson;
import com.pelvavik.baogu.entity.RecommendProductBeanResp;

import app.mvp.presenter.AbstractMvpPresenter;
import app.mvp.presenter.AppMvpView;
import app.network.ResponseHandler;
import app.presenter.RecommendProductRunnable;
import app.presenter.ProductListPresenter.RecommendProductView;

public class RecommendProductCallback extends ResponseHandler {
    public final MarketListener callback;

    public RecommendProductCallback(ProductRequestHelper helper, AbstractMvpPresenter<? extends AppMvpView> mvpPresenter, MarketListener callback) {
        super(mvpPresenter);
        this.callback = callback;
    }

    @Override
    public void onSuccessData(String data) {
        RecommendProductBeanResp resp = new Gson().fromJson(data, RecommendProductBeanResp.class);
        // The MarketListener passed in must be a RecommendProductView, since its presenter is
        // needed to reach the activity. Any other type makes the cast throw ClassCastException.
        RecommendProductView recommendProductView = (RecommendProductView) callback;
        // If the presenter has no activity, the response is discarded.
        if (recommendProductView.presenter.getActivity() != null) {
            recommendProductView.presenter.getActivity().runOnUiThread(new RecommendProductRunnable(recommendProductView, resp));
        }
    }
}
