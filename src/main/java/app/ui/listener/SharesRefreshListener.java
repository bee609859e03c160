/*
 * Pull-to-refresh on the shares screen restarts paging: pageNum goes back to 1 and the
 * CompanyPresenter reloads that first page of the company's products, pageSize9 rows at a time.
 */
package app.ui.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelvavik.baogu.new_activity.SharesMainActivity;

import app.presenter.CompanyPresenter;

public class SharesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final SharesMainActivity activity;

    public SharesRefreshListener(SharesMainActivity sharesMainActivity) {
        this.activity = sharesMainActivity;
    }

    @Override
    public void onRefresh() {
        activity.pageNum = 1;
        ((CompanyPresenter)activity.presenter).loadCompanyProducts(activity.companyId,activity.pageNum,activity.pageSize9);
    }
}
