/*
 * Drives load-more for the owner-for-others list. The activity's page and totalPage decide whether
 * loadShares fetches another page or the adapter's footer ends.
 */
package app.ui.listener;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.pelvavik.baogu.new_activity.PersonalSharesActivity;

public class PersonalSharesOwnerForOthersLoadMoreListener implements OnLoadMoreListener {
    private final PersonalSharesActivity activity;

    public PersonalSharesOwnerForOthersLoadMoreListener(PersonalSharesActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // Stops when totalPage is 0 or page has reached it. For example, page 3 of 3 ends.
        if (activity.totalPage==0||activity.page >= activity.totalPage) {
            activity.ownerForOthersAdapter.getLoadMoreModule().loadMoreEnd();
        }
        else
        {
            activity.page += 1;
            activity.loadShares();
        }
    }
}
