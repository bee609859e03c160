/*
 * Advances fans list paging on load-more: while the current page is below the known total it
 * increments the page and reloads, otherwise it marks loading finished.
 */
package app.ui.listener;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.pelvavik.baogu.new_activity.PersonalAttentionMoreActivity;

public class PersonalFansLoadMoreListener implements OnLoadMoreListener {

    public final PersonalAttentionMoreActivity activity;

    public PersonalFansLoadMoreListener(PersonalAttentionMoreActivity personalAttentionMoreActivity) {
        this.activity = personalAttentionMoreActivity;
    }

    @Override
    public void onLoadMore() {
        // A totalPage of 0 ends loading at once; page 2 of 3 loads page 3, page 3 of 3 ends.
        if (activity.totalPage !=0 && activity.page < activity.totalPage){
            PersonalAttentionMoreActivity.incrementPage(activity);
            activity.loadData();
        }else {
            activity.neighborAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }
}
