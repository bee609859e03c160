/*
 * Binds each XBanner page by finding its banner_image view and loading the image URL from that
 * page's CustomBannerInfo model into it through CommonUtils.loadProductImage.
 */
package app.home.listeners;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.CustomBannerInfo;
import com.stx.xhb.androidx.XBanner;

import app.util.CommonUtils;

public class BannerImageLoader implements XBanner.XBannerAdapter {
    public BannerImageLoader(ProductMainFragment fragment) {
    }

    @Override
    public void loadBanner(XBanner banner, Object model, View view, int position) {
        SimpleDraweeView draweeView_product = view.findViewById(R.id.banner_image);
        // The model is cast without a check, so the banner must be fed CustomBannerInfo items, as
        // ProductMainFragment.showRecommendBanners does.
        CommonUtils.loadProductImage(((CustomBannerInfo) model).getXBannerUrl(), draweeView_product);
    }
}
