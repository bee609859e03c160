/*
 * Forwards the card adapter's load-more event to MarketFragment.loadShares(true), which asks for
 * the page at the stored nextIndex without clearing the list.
 */
package app.fragment;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

public class MarketLoadMoreListener implements OnLoadMoreListener  {
    private final MarketFragment fragment;

    public MarketLoadMoreListener(MarketFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onLoadMore() {
        fragment.loadShares(true);
    }
}
