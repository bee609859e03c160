/*
 * XBanner calls loadBanner for each page it shows. The page model is cast to CustomBannerInfo, and
 * that banner's image URL is loaded into the page's banner_image view. The fragment passed to the
 * constructor is not kept.
 */
package market.main.ui;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.CustomBannerInfo;
import com.stx.xhb.androidx.XBanner;

import app.util.CommonUtils;

public class BannerImageLoader implements XBanner.XBannerAdapter {
    public BannerImageLoader(MarketMainFragment fragment) {}

    @Override
    public void loadBanner(XBanner banner, Object model, View view, int position) {
        SimpleDraweeView bannerView = view.findViewById(R.id.banner_image);
        CommonUtils.loadProductImage(((CustomBannerInfo) model).getXBannerUrl(), bannerView);
    }
}
