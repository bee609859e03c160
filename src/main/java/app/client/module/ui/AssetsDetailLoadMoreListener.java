package app.client.module.ui;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.pelvavik.baogu.activity.AssetsDetailActivity;

/**
 * Loads the next 20 rows of the current sort, from the cursor the last reply gave.
 */
public class AssetsDetailLoadMoreListener implements OnLoadMoreListener {
    public final AssetsDetailActivity activity;

    public AssetsDetailLoadMoreListener(AssetsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.detailPresenter.requestEarnings(activity.sortType, 20, activity.nextIndex, activity.responseHandler);
    }
}
