/*
 * Click handler bound to one banner that forwards the clicked view and that banner to the circle
 * view's item click listener.
 */
package app.ui.event;

import android.view.View;

import com.pelvavik.baogu.component.BannerOrderCircleView;
import com.pelvavik.baogu.entity.Banner;

public class OrderCircleBannerClickListener implements View.OnClickListener {


    public final BannerOrderCircleView circleView;
    public final Banner banner;

    public OrderCircleBannerClickListener(BannerOrderCircleView circleView, Banner banner) {
        this.circleView = circleView;
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        // The circle view's item listener is called with no null check, so it must be set before
        // any click.
        circleView.itemClickListener.onItemClick(v,banner);
    }
}
