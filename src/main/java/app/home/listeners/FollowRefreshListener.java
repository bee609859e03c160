/*
 * Handles a pull-to-refresh on the follow list by resetting the fragment's shared followPage to 1
 * and asking the presenter for that page, so showRecommendProduct replaces the list instead of
 * appending to it.
 */
package app.home.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.presenter.ProductListPresenter;

public class FollowRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final ProductMainFragment fragment;

    public FollowRefreshListener(ProductMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.followPage = 1;
        ((ProductListPresenter) fragment.presenter).loadFollowProducts(fragment.followPage, fragment.followPageSize);
    }
}
