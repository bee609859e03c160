/*
 * Shows market cards for recommended shares with the name, code, price, rise/fall percentage,
 * market value and up to three pictures. The showPriceMode flag picks which value block is
 * visible. The sign of the percentage sets its text, colour and arrow. Clicks on the buy icon and
 * on the item go through the adapter's child-click callback, and LoadMoreModule adds paging.
 */
package com.pelvavik.baogu.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.SharesRecommend;

import java.util.List;

import app.support.ListUtils;
import app.util.CommonUtils;

public class MarketCardModeAdapter extends BaseQuickAdapter<SharesRecommend,BaseViewHolder> implements LoadMoreModule{

    /**
     * When true, ll_price is hidden and ll_market_value is shown; when false, the reverse.
     */
    public boolean showPriceMode;

    public MarketCardModeAdapter(int layoutResId, List<SharesRecommend> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.iv_buy,R.id.item);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, SharesRecommend item) {
        baseViewHolder.setGone(R.id.ll_price,showPriceMode)
                .setGone(R.id.ll_market_value,!showPriceMode);
        double currentPrice = item.getCurrentPrice();
        double riseFallPercent = item.getRiseFallPercent();
        String riseFalPercent = "";
        int textColor = Color.parseColor("#FFFF78A6");
        int img = R.mipmap.shares_recommend_up;
        // A positive value gets a "+" prefix, a pink colour and the up arrow. A negative value
        // gets no prefix, a green colour and the down arrow. Exactly 0 shows the literal "0.00%"
        // in pink with the balance arrow.
        if(riseFallPercent > 0){
            riseFalPercent = ListUtils.formatPercent(riseFallPercent, 100, new StringBuilder("+"), "%");
            textColor = Color.parseColor("#FFFF78A6");
            img = R.mipmap.shares_recommend_up;
        }else if(riseFallPercent < 0){
            riseFalPercent = ListUtils.formatPercent(riseFallPercent, 100, new StringBuilder(), "%");
            textColor = Color.parseColor("#FF21D09A");
            img = R.mipmap.shares_recommend_down;
        }else{
            riseFalPercent = "0.00%";
            textColor = Color.parseColor("#FFFF78A6");
            img= R.mipmap.shares_recommend_balance;
        }
        baseViewHolder.setText(R.id.tv_name,item.getCompanyName())
                .setText(R.id.tv_code,item.getCode())
                .setText(R.id.tv_current_price, CommonUtils.formatAmount(currentPrice))
                .setText(R.id.tv_rise_fall_percent,riseFalPercent)
                .setText(R.id.tv_market_value, CommonUtils.formatAmount(item.getAssets()))
                .setTextColor(R.id.tv_current_price,textColor)
                .setTextColor(R.id.tv_rise_fall_percent,textColor)
                .setImageResource(R.id.iv_arrow,img);
        // pic must not be null, because its length is read directly. Only the first three pictures
        // are loaded. With one or two pictures, the remaining image views are left empty.
        String[] pic = item.getPic();
        int picSize = pic.length;
        if(picSize > 0){
            baseViewHolder.setVisible(R.id.ll_pic,true)
                    .setVisible(R.id.tv_empty,false);
            ((SimpleDraweeView) baseViewHolder.getView(R.id.iv_first)).setImageURI((String) null);
            ((SimpleDraweeView) baseViewHolder.getView(R.id.iv_second)).setImageURI((String) null);
            ((SimpleDraweeView) baseViewHolder.getView(R.id.iv_third)).setImageURI((String) null);
            for(int i = 0; i < picSize ; i++){
                switch (i){
                    case 0:
                        CommonUtils.loadPicture(pic[i],(SimpleDraweeView) baseViewHolder.getView(R.id.iv_first));
                        break;
                    case 1:
                        CommonUtils.loadPicture(pic[i],(SimpleDraweeView) baseViewHolder.getView(R.id.iv_second));
                        break;
                    case 2:
                        CommonUtils.loadPicture(pic[i],(SimpleDraweeView) baseViewHolder.getView(R.id.iv_third));
                        break;
                }
            }
        }else{
            // With no pictures, the picture row is hidden and the empty-state text is shown
            // instead.
            baseViewHolder.setVisible(R.id.ll_pic,false)
                    .setVisible(R.id.tv_empty,true);
        }
    }
}
