/*
 * Pages the first ranking list: each load-more request either ends paging or advances firstPage
 * and fetches again with sort code 1.
 */
package app.label.shares;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

public class FirstSharesLoadMoreListener implements OnLoadMoreListener {
    public final LabelSharesFragment fragment;

    public FirstSharesLoadMoreListener(LabelSharesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // A max of 0 also ends paging; e.g. page 3 of 3 ends it, while page 2 of 3 moves to page
        // 3.
        if (fragment.firstMaxPage == 0 || fragment.firstPage >= fragment.firstMaxPage) {
            fragment.firstAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            fragment.firstPage++;
            fragment.loadShares(1);
        }
    }
}
