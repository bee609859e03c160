/*
 * Fetches the next page of notices when the list scrolls to its end, or closes loading once the
 * last page is loaded.
 */
package app.ui.listener;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.pelvavik.baogu.new_activity.NoticeActivity;

import app.presenter.NoticeListPresenter;

public class NoticeLoadMoreListener implements OnLoadMoreListener {
    public final NoticeActivity activity;

    public NoticeLoadMoreListener(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // A totalPage of 0 ends loading at once. Example: currentPage 2 of 3 requests page 3; at 3
        // of 3 the list is marked complete.
        if (activity.totalPage != 0 && activity.currentPage < activity.totalPage) {
            activity.currentPage++;
            ((NoticeListPresenter) activity.presenter).loadNotices(activity.currentPage, activity.pageSize4);
        } else {
            activity.adapter.getLoadMoreModule().loadMoreEnd();
        }
    }
}
