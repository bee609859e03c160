/*
 * On pull-to-refresh, resets the home fragment's recommendPage to 1 and reloads that first page at
 * recommendPageSize; the presenter is cast, so it must be a ProductListPresenter.
 */
package app.home.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.presenter.ProductListPresenter;

public class RecommendRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ProductMainFragment home;

    public RecommendRefreshListener(ProductMainFragment home) {
        this.home = home;
    }

    @Override
    public void onRefresh() {
        //下拉刷新
        home.recommendPage=1;
        ((ProductListPresenter)home.presenter).loadRecommendProducts(home.recommendPage,home.recommendPageSize);
    }
}
