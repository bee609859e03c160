package app.ui.listeners;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.pelvavik.baogu.activity.CompanyActivity;

/**
 * Requests the company's next page of products from the offset the last reply gave.
 */
public class CompanyProductLoadMoreListener implements OnLoadMoreListener {

    public final CompanyActivity activity;

    public CompanyProductLoadMoreListener(CompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.productApi.loadCompanyProducts(activity.companyId, 20, activity.nextIndex, activity.handler2);
    }
}
