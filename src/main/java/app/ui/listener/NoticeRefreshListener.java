/*
 * Swipe-to-refresh handler for NoticeActivity. It returns to the first page and reloads notices
 * through NoticeListPresenter with page size pageSize4.
 */
package app.ui.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelvavik.baogu.new_activity.NoticeActivity;

import app.presenter.NoticeListPresenter;

public class NoticeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final NoticeActivity activity;

    public NoticeRefreshListener(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // currentPage is reset first, so the load and any later paging continue from page 1.
        activity.currentPage = 1;
        ((NoticeListPresenter) activity.presenter).loadNotices(activity.currentPage,
                activity.pageSize4);
    }
}
