/*
 * Load-more handler for the owned-shares list. It advances the activity's page and calls
 * loadShares, or ends loading once the last page is reached.
 */
package app.ui.listener;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.pelvavik.baogu.new_activity.PersonalSharesActivity;

public class PersonalSharesOwnerLoadMoreListener implements OnLoadMoreListener {
    private final PersonalSharesActivity activity;

    public PersonalSharesOwnerLoadMoreListener(PersonalSharesActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // With page 2 and totalPage 2, loading ends. With page 1, page becomes 2 before loadShares
        // runs.
        if (activity.totalPage==0||activity.page >= activity.totalPage) {
            activity.ownerAdapter.getLoadMoreModule().loadMoreEnd();
        }
        else
        {
            activity.page += 1;
            activity.loadShares();
        }
    }
}
