/*
 * Binds each banner page: XBanner passes the page's model and view, the model is cast to
 * CustomBannerInfo, and its image URL is loaded into the page's image view.
 */
package app.fragment;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.CustomBannerInfo;
import com.stx.xhb.androidx.XBanner;

import app.util.CommonUtils;

public class BannerImageLoader implements XBanner.XBannerAdapter {

    public BannerImageLoader(StockMarketFragment homepageController) {

    }

    @Override
    public void loadBanner(XBanner banner, Object model, View view, int position) {
        SimpleDraweeView bannerImage = view.findViewById(R.id.banner_image);
        // The cast throws ClassCastException if a model is of another type.
        CustomBannerInfo bannerInfo = (CustomBannerInfo) model;
        CommonUtils.loadProductImage(bannerInfo.getXBannerUrl(),bannerImage);
    }
}
