/*
 * Handles a tap on a banner slide by reading the CustomBannerInfo at the tapped position from the
 * owning StockMarketFragment's bannerList and starting an activity from that fragment's activity.
 * The jump type picks the target: 2 opens ProductDetailActivity with a productId extra, and 1
 * opens StaticWebActivity with a jumpAddress extra.
 */
package app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pelvavik.baogu.activity.ProductDetailActivity;
import com.pelvavik.baogu.activity.StaticWebActivity;
import com.pelvavik.baogu.entity.CustomBannerInfo;
import com.stx.xhb.androidx.XBanner;

public class BannerItemClickListener implements XBanner.OnItemClickListener {
    public final StockMarketFragment outerHome;

    @Override
    public void onItemClick(XBanner banner, Object bean, View view, int position) {
        Intent intent = null;
        // The position indexes bannerList directly, so that list must stay in step with the slides
        // the banner shows. Any other jump type starts nothing.
        CustomBannerInfo customBannerInfo = outerHome.bannerList.get(position);
        if (customBannerInfo.getJumpType() == 2) {
            intent = new Intent(outerHome.activity, ProductDetailActivity.class);
            intent.putExtra("productId", customBannerInfo.getJumpProduct());
            outerHome.activity.startActivity(intent);
        } else if (customBannerInfo.getJumpType() == 1) {
            intent = new Intent(outerHome.activity, StaticWebActivity.class);
            intent.putExtra("jumpAddress", customBannerInfo.getJumpAddress());
            outerHome.activity.startActivity(intent);
        }
    }

    public BannerItemClickListener(StockMarketFragment outerHome) {
        this.outerHome = outerHome;
    }
}
