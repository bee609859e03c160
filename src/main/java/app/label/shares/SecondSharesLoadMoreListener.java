/*
 * Pages the second ranking list: each load-more request either ends paging or advances secondPage
 * and fetches again in the tab's current order.
 */
package app.label.shares;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.pelvavik.baogu.R;

public class SecondSharesLoadMoreListener implements OnLoadMoreListener {
    public final LabelSharesFragment fragment;

    public SecondSharesLoadMoreListener(LabelSharesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // A max of 0 also ends paging; e.g. page 4 of 4 ends it, while page 1 of 4 moves to page
        // 2.
        if (fragment.secondMaxPage == 0 || fragment.secondPage >= fragment.secondMaxPage) {
            fragment.secondAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            fragment.secondPage++;
            // rb_2's tag holds the tab's current order, 2 or 3 once reversed.
            fragment.loadShares(Integer.parseInt(fragment.radioGroup.findViewById(R.id.rb_2).getTag().toString()));
        }
    }
}
