/*
 * Scroll listener for SharesMainActivity that pages in more photo album items when the image tab
 * is selected and the user scrolls to the end of the list.
 */
package app.ui.listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.new_activity.SharesMainActivity;

import app.presenter.CompanyPresenter;

public class SharesScrollListener extends RecyclerView.OnScrollListener {
    public final SharesMainActivity activity;

    public SharesScrollListener(SharesMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // Scrolling while any tab other than the image tab is selected is ignored.
        if (activity.radioGroup.getCheckedRadioButtonId() != R.id.rb_image) return;
        if (recyclerView == null) return;

        int totalItemCount = 0, lastVisibleItem = 0;

        // textPageNum is checked against totalImagePage; a zero total means no page count is known
        // yet, so nothing loads.
        if (activity.totalImagePage != 0 && activity.textPageNum < activity.totalImagePage) {
            VirtualLayoutManager layoutManager = (VirtualLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager != null && recyclerView.getAdapter() != null) {
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                totalItemCount = recyclerView.getAdapter().getItemCount();
            }
            // Load the next album page once the last item is visible
            if (lastVisibleItem > 0 && lastVisibleItem >= totalItemCount - 1) {
                // The lastVisibleItem > 0 guard skips empty and single-item lists. With 20 items,
                // a last visible position of 19 meets 19 >= 19, and the page number is raised
                // before the request.
                activity.textPageNum++;
                ((CompanyPresenter) activity.presenter).loadCompanyPhotoAlbum(activity.companyId, activity.textPageNum, activity.textPageSize);
            }
        }
    }
}
