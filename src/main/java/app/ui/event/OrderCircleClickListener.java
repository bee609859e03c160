/*
 * Click handler that reports a click to the circle view's item listener with the clicked view and
 * null in place of a banner.
 */
package app.ui.event;

import android.view.View;

import com.pelvavik.baogu.component.BannerOrderCircleView;

public class OrderCircleClickListener implements View.OnClickListener {

    public final BannerOrderCircleView circleView;

    public OrderCircleClickListener(BannerOrderCircleView circleView) {
        this.circleView = circleView;
    }

    @Override
    public void onClick(View v) {
        circleView.itemClickListener.onItemClick(v, null);
    }
}
