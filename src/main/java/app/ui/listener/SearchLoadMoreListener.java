/*
 * Load-more handler for SearchActivity's resultAdapter. It moves to the next page of the current
 * query and type, or ends loading when no pages remain.
 */
package app.ui.listener;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.pelvavik.baogu.new_activity.SearchActivity;

import app.presenter.SearchPresenter;

public class SearchLoadMoreListener implements OnLoadMoreListener {

    public final SearchActivity activity;

    public SearchLoadMoreListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // Ends when no page count is known or the last page is reached; for example, page 2 of 2
        // calls loadMoreEnd(true).
        if (activity.totalPage == 0 || activity.page >= activity.totalPage) {
            activity.resultAdapter.getLoadMoreModule().loadMoreEnd(true);
            return;
        }
        // The page is advanced before the request, so search receives the page number it is
        // fetching.
        activity.page++;
        ((SearchPresenter) activity.presenter).search(activity.searchInput.getText().toString(),
                activity.searchType, activity.page, activity.pageSize8);
    }
}
