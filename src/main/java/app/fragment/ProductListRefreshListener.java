/*
 * On a swipe refresh, passes 1, 20, the fragment's nextPage and true to loadProducts; the
 * presenter is cast, so it must be a ProductPresenter.
 */
package app.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.presenter.ProductPresenter;

public class ProductListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final ProductListFragment fragment;

    public ProductListRefreshListener(ProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // 获取新的一批数据
        ((ProductPresenter) fragment.presenter).loadProducts(1, 20, fragment.nextPage, true);
    }
}
