/*
 * Turns a tap on a banner slide into a screen launch. The slide's entry in the fragment's banner
 * list picks the target by its jump type and supplies the content string that the target screen
 * reads as its id or address.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import com.pelvavik.baogu.activity.StaticWebActivity;
import com.pelvavik.baogu.entity.CustomBannerInfo;
import com.pelvavik.baogu.new_activity.ProductDetailActivity;
import com.pelvavik.baogu.new_activity.SharesMainActivity;
import com.stx.xhb.androidx.XBanner;

public class BannerClickListener implements XBanner.OnItemClickListener {
    public final ProductMainFragment home;

    public BannerClickListener(ProductMainFragment home) {
        this.home = home;
    }

    @Override
    public void onItemClick(XBanner banner, Object model, View view, int position) {
        // The slide position indexes home.bannerList directly, so that list must hold the same
        // entries in the same order as the banner shows them; a position past its end throws.
        CustomBannerInfo customBannerInfo = home.bannerList.get(position);
        Intent intent = null;
        // Jump type 2 opens product detail, 1 opens a web page with type 0, and 3 opens a company
        // screen; any other type leaves the tap with no effect.
        if(customBannerInfo.getJumpType()==2){
            //跳转详情页
            intent= new Intent(home.activity, ProductDetailActivity.class);
            intent.putExtra("productId", customBannerInfo.getContent());
            home.activity.startActivity(intent);
        }else if(customBannerInfo.getJumpType()==1){
            //跳转h5
            intent=new Intent(home.activity, StaticWebActivity.class);
            intent.putExtra("jumpAddress",customBannerInfo.getContent());
            intent.putExtra("type",0);
            home.activity.startActivity(intent);
        }else if(customBannerInfo.getJumpType()==3){
            //跳转股份公司详情页
            intent = new Intent(home.activity, SharesMainActivity.class);
            intent.putExtra("companyId",customBannerInfo.getContent());
            home.activity.startActivity(intent);
        }
    }
}
