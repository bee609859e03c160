/*
 * Pull-to-refresh handler for search. It restarts the results at page 1 and runs the current query
 * again with the activity's search type and page size.
 */
package app.ui.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelvavik.baogu.new_activity.SearchActivity;

import app.presenter.SearchPresenter;

public class SearchRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final SearchActivity activity;

    public SearchRefreshListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The page is reset before the search call, so the presenter asks for page 1.
        activity.page = 1;
        // Marks any load-more in progress as complete, so paging can run again after the refresh.
        activity.resultAdapter.getLoadMoreModule().loadMoreComplete();

        ((SearchPresenter) activity.presenter).search(activity.searchInput.getText().toString(),
                activity.searchType,
                activity.page,
                activity.pageSize8);
    }
}
