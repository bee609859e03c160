/*
 * Shows or hides the product page's top action bar as the page scrolls past a threshold. The
 * follow control inside the bar is shown only when the product's member id differs from
 * MyApplication.imageCacheName and its follow state is 1.
 */
package app.ui.listener;

import android.view.View;

import com.pelvavik.baogu.component.MyScrollView;
import com.pelvavik.baogu.component.ProductDetailActionBar;
import com.pelvavik.baogu.new_activity.ProductDetailActivity;
import com.pelvavik.baogu.utils.MyApplication;

public class ProductScrollListener
        implements MyScrollView.ScrollListener
{
    public final ProductDetailActivity activity;
    public final int scrollThreshold;

    public ProductScrollListener(ProductDetailActivity activity, int scrollThreshold)
    {
        this.activity = activity;
        this.scrollThreshold = scrollThreshold;
    }

    @Override
    public void onScrollChanged(int l, int scrolledDistance, int oldL, int oldT)
    {
        // Below the threshold the bar is hidden; with a threshold of 300, it is hidden at 299 and
        // shown at 300.
        if (this.scrollThreshold > scrolledDistance)
        {
            this.activity.actionBar.actionBarTop.setVisibility(View.GONE);
        } else
        {
            // A null member id makes equals throw a NullPointerException.
            boolean shouldShowFollow = (!this.activity.productInfo.getMemberId().equals(MyApplication.imageCacheName))
                    && (this.activity.productInfo.getFollowState() == 1);

            ProductDetailActionBar actionBar = this.activity.actionBar;
            actionBar.actionBarTop.setVisibility(View.VISIBLE);
            actionBar.followView.setVisibility(shouldShowFollow ? View.VISIBLE : View.GONE);
        }
    }
}
