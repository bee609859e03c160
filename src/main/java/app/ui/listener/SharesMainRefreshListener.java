/*
 * Restarts the company photo album when the user pulls to refresh: the list is emptied, paging
 * state reset and page 1 requested.
 */
package app.ui.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelvavik.baogu.new_activity.SharesMainActivity;

import app.presenter.CompanyPresenter;

public class SharesMainRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final SharesMainActivity activity;

    public SharesMainRefreshListener(SharesMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.imageItems.clear();
        // Notifying right after clearing empties the visible list before new data arrives.
        activity.productImageAdapter.notifyDataSetChanged();
        activity.textPageNum = 1;
        activity.hasMoreImages = true;
        activity.imageTypeIndex = 0;
        ((CompanyPresenter) activity.presenter).loadCompanyPhotoAlbum(activity.companyId, 1, activity.textPageSize);
    }
}
