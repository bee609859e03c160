/*
 * Turns a tap on a banner carousel page into navigation. The banner at that position is looked up
 * in the fragment's banners list, and its jump type picks a product detail screen, a web page or a
 * company screen. The banner's content value is passed to that screen as the extra.
 */
package market.main.ui;

import android.content.Intent;
import android.view.View;

import com.pelvavik.baogu.activity.StaticWebActivity;
import com.pelvavik.baogu.entity.CustomBannerInfo;
import com.pelvavik.baogu.new_activity.ProductDetailActivity;
import com.pelvavik.baogu.new_activity.SharesMainActivity;
import com.stx.xhb.androidx.XBanner;

public class BannerItemClickListener implements XBanner.OnItemClickListener {
    public final MarketMainFragment fragment;

    @Override
    public void onItemClick(XBanner banner, Object model, View view, int position) {
        // Reads fragment.banners instead of using model, so position is only valid while that list
        // matches the one last given to setBannerData, which showBanners keeps in step.
        CustomBannerInfo bannerInfo = fragment.banners.get(position);
        Intent intent;
        // showBanners sets jump types 1 to 3 from the server's content type. A banner with any
        // other value opens nothing.
        if (bannerInfo.getJumpType() == 2) { //产品
            intent = new Intent(fragment.activity, ProductDetailActivity.class);
            intent.putExtra("productId", bannerInfo.getContent());
            fragment.activity.startActivity(intent);
        } else if (bannerInfo.getJumpType() == 1) { //链接
            intent = new Intent(fragment.activity, StaticWebActivity.class);
            intent.putExtra("jumpAddress", bannerInfo.getContent());
            intent.putExtra("type", 0);
            fragment.activity.startActivity(intent);
        } else if (bannerInfo.getJumpType() == 3) { //公司
            intent = new Intent(fragment.activity, SharesMainActivity.class);
            intent.putExtra("companyId", bannerInfo.getContent());
            fragment.activity.startActivity(intent);
        }
    }

    public BannerItemClickListener(MarketMainFragment fragment) {
        this.fragment = fragment;
    }
}
