/*
 * Handles the staff list's load-more request by either ending loading when no further page exists
 * or stepping the activity's page and reloading shares.
 */
package app.ui.listener;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.pelvavik.baogu.new_activity.PersonalSharesActivity;

public class PersonalSharesStaffLoadMoreListener implements OnLoadMoreListener {

    public final PersonalSharesActivity activity;

    public PersonalSharesStaffLoadMoreListener(PersonalSharesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // A totalPage of 0 also counts as no next page; for example, page 3 with totalPage 3 stops
        // here.
        if (activity.totalPage == 0 || activity.page >= activity.totalPage) {
            activity.staffAdapter.getLoadMoreModule().loadMoreEnd();
            return;
        }

        PersonalSharesActivity.nextPage(activity);
        activity.loadShares();
    }
}
