/*
 * Forwards each load-more request from the adapter to the market fragment by calling loadShares
 * with true.
 */
package app.fragment;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

public class CompanyLoadMoreListener implements OnLoadMoreListener {

    public final MarketFragment fragment;

    public CompanyLoadMoreListener(MarketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.loadShares(true);
    }
}
