/*
 * Loads the next page of label search results, or marks the list complete when no page remains or
 * the total is unknown.
 */
package app.ui.listener;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.pelvavik.baogu.new_activity.SelectMarketForCreatingProductActivity;

import app.presenter.LabelSearchPresenter;

public class SelectMarketLoadMoreListener implements OnLoadMoreListener {
    public final SelectMarketForCreatingProductActivity activity;

    public SelectMarketLoadMoreListener(SelectMarketForCreatingProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        int totalPage = activity.totalPage;
        // Example: page 1 of 4 requests page 2 for the trimmed current search text, ten labels per
        // page; at page 4 of 4 loading ends.
        if (totalPage > 0 && activity.page < totalPage) {
            activity.page++;
            ((LabelSearchPresenter) activity.presenter).searchLabels(activity.searchEdit.getText().toString().trim(), activity.page, 10);
        } else {
            activity.labelAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }
}
