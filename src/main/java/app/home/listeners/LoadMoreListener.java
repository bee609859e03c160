/*
 * Requests the next page of the follow list when the adapter's load-more module fires, by
 * advancing the fragment's shared followPage.
 */
package app.home.listeners;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import app.presenter.ProductListPresenter;

public class LoadMoreListener implements OnLoadMoreListener {
    private final ProductMainFragment fragment;

    public LoadMoreListener(ProductMainFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onLoadMore() {
        // followTotalPage stays 0 until a response arrives, so nothing loads before then; e.g.
        // page 2 of 3 requests page 3, while page 3 of 3 requests nothing.
        if (this.fragment.followTotalPage != 0 && this.fragment.followPage < this.fragment.followTotalPage) {
            fragment.followPage++;
            ((ProductListPresenter) fragment.presenter).loadFollowProducts(fragment.followPage, fragment.followPageSize);
        }
    }
}
