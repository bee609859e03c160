package app.label.shares;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

public class SecondSharesLoadMoreListener implements OnLoadMoreListener {
    public final LabelSharesFragment fragment;

    public SecondSharesLoadMoreListener(LabelSharesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (fragment.secondMaxPage == 0 || fragment.secondPage >= fragment.secondMaxPage) {
            fragment.secondAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            fragment.secondPage++;
            fragment.loadShares(2);
        }
    }
}
