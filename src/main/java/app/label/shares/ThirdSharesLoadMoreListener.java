/*
 * Pages the third ranking list: each load-more request either ends paging or advances thirdPage
 * and fetches again with sort code 4.
 */
package app.label.shares;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

public class ThirdSharesLoadMoreListener implements OnLoadMoreListener {
    public final LabelSharesFragment fragment;

    public ThirdSharesLoadMoreListener(LabelSharesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // A max of 0 also ends paging; e.g. page 2 of 2 ends it, while page 1 of 2 moves to page
        // 2.
        if (fragment.thirdMaxPage == 0 || fragment.thirdPage >= fragment.thirdMaxPage) {
            fragment.thirdAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            fragment.thirdPage++;
            fragment.loadShares(4);
        }
    }
}
