/*
 * Load-more handler for SelectCompanyActivity. It advances the page and reloads the checked type
 * through onTypeChecked, or ends loading when no pages remain.
 */
package app.ui.listener;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.pelvavik.baogu.new_activity.SelectCompanyActivity;

public class SelectCompanyLoadMoreListener implements OnLoadMoreListener {

    public final SelectCompanyActivity activity;

    public SelectCompanyLoadMoreListener(SelectCompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        int total = activity.totalPage;
        // A total of zero or less, or page at or past total, calls loadMoreEnd; for example, page
        // 4 of 4 stops here.
        if (total <= 0 || activity.page >= total) {
            activity.companyAdapter.getLoadMoreModule().loadMoreEnd();
            return;
        }

        activity.page++;
        // Reloads using the id that is checked now. In search mode the group has been set to
        // check(-1), so this id is -1.
        int id = activity.radioGroup.getCheckedRadioButtonId();
        SelectCompanyActivity.onTypeChecked(activity, id);
    }
}
