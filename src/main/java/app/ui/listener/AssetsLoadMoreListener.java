/*
 * Loads the next page of asset details when the list scrolls to its end, using the paging fields
 * kept on AssetsDetailActivity.
 */
package app.ui.listener;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.pelvavik.baogu.new_activity.AssetsDetailActivity;

import app.presenter.AssetsPresenter;

public class AssetsLoadMoreListener
        implements OnLoadMoreListener
{
    public final AssetsDetailActivity activity;

    @Override
    public void onLoadMore()
    {
        // A totalPage of 0 means the total is not yet known. With pageNum 2 and totalPage 3, page
        // 3 is requested; with pageNum 3 and totalPage 3, the adapter is told there is no more
        // data.
        if ((this.activity.totalPage != 0) && (this.activity.pageNum < this.activity.totalPage))
        {
            AssetsDetailActivity localAssetsDetailActivity = this.activity;
            ++localAssetsDetailActivity.pageNum;
            ((AssetsPresenter) this.activity.presenter).loadAssetDetails(this.activity.listType,
                    this.activity.pageNum, this.activity.pageSize);
        } else
        {
            this.activity.adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    public AssetsLoadMoreListener(AssetsDetailActivity activity)
    {
        this.activity = activity;
    }
}
