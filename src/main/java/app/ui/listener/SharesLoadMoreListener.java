/*
 * Load-more handler for SharesMainActivity's product text list that asks the presenter for the
 * next page of company products until the total page count is reached.
 */
package app.ui.listener;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.pelvavik.baogu.new_activity.SharesMainActivity;

import app.presenter.CompanyPresenter;

public class SharesLoadMoreListener implements OnLoadMoreListener {

    public final SharesMainActivity activity;

    public SharesLoadMoreListener(SharesMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // With totalTextPage 3 and pageNum 2, page 3 is requested; the next call finds 3 < 3 false
        // and ends loading. A zero total, meaning no count is known, ends it at once.
        if (activity.totalTextPage != 0 && activity.pageNum < activity.totalTextPage) {
            activity.pageNum++;
            ((CompanyPresenter) activity.presenter).loadCompanyProducts(activity.companyId, activity.pageNum, activity.pageSize9);
        } else {
            activity.productTextAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }
}
