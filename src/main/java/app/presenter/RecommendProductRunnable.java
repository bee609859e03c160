/*
 * Runs on the UI thread and gives the response to the view of the presenter held by its
 * RecommendProductView, but only if that view is still attached when it runs.
 */
package app.presenter;

import app.presenter.ProductListPresenter.RecommendProductView;
import com.pelvavik.baogu.entity.RecommendProductBeanResp;

public class RecommendProductRunnable implements Runnable {

    public final RecommendProductView holder;
    public final RecommendProductBeanResp resp;

    public RecommendProductRunnable(RecommendProductView holder, RecommendProductBeanResp resp) {
        this.holder = holder;
        this.resp = resp;
    }

    @Override
    public void run() {
        if (holder.presenter.isViewAttached()) {
            holder.presenter.getView().showRecommendProduct(resp);
        }
    }
}
