/*
 * Load-more handler for PersonalSharesActivity's manageAdapter. It ends loading when no page count
 * is known or the last page is reached; otherwise it advances with nextPage and calls loadShares.
 */
package app.ui.listener;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.pelvavik.baogu.new_activity.PersonalSharesActivity;

public class PersonalSharesManageLoadMoreListener implements OnLoadMoreListener {

    public final PersonalSharesActivity activity;

    public PersonalSharesManageLoadMoreListener(PersonalSharesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // totalPage 0 means no count has arrived yet. For example, page 3 with totalPage 3 ends
        // here without a request.
        if (activity.totalPage == 0 || activity.page >= activity.totalPage) {
            activity.manageAdapter.getLoadMoreModule().loadMoreEnd();
            return;
        }

        PersonalSharesActivity.nextPage(activity);
        activity.loadShares();
    }
}
