/*
 * Drives load-more for the activity's shares list. Each trigger either fetches the next page
 * through loadData or tells sharesAdapter that no pages are left.
 */
package app.ui.listener;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.pelvavik.baogu.new_activity.PersonalAttentionMoreActivity;

public class PersonalAttentionSharesLoadMoreListener implements OnLoadMoreListener {
    public final PersonalAttentionMoreActivity activity;

    public PersonalAttentionSharesLoadMoreListener(PersonalAttentionMoreActivity personalAttentionMoreActivity) {
        this.activity = personalAttentionMoreActivity;
    }

    @Override
    public void onLoadMore() {
        // A totalPage of 0 ends loading. Page 2 of 3 loads page 3; page 3 of 3 ends.
        if (activity.totalPage !=0 && activity.page < activity.totalPage){
            // Raised before loadData so that the request asks for the new page.
            activity.page += 1;
            activity.loadData();
        }else {
            activity.sharesAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }
}
