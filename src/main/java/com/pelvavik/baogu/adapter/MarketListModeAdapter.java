/*
 * Binds stock recommendation items into list rows, showing either the price block or the
 * market-value block according to the public priceMode flag, which the owner sets before rows are
 * bound; the adapter also supports load-more paging.
 */
package com.pelvavik.baogu.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.SharesRecommend;

import app.support.ListUtils;
import app.util.CommonUtils;

import java.util.List;

public class MarketListModeAdapter extends BaseQuickAdapter<SharesRecommend, BaseViewHolder>
        implements LoadMoreModule {
    /**
     * When true, the price layout is hidden and the market-value layout shown, and when false the
     * reverse; convert reads the flag on each bind, so rows already on screen change only when
     * they are bound again.
     */
    public boolean priceMode;

    public MarketListModeAdapter(int layoutResId, @Nullable List<SharesRecommend> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SharesRecommend data) {
        helper
                .setGone(R.id.ll_price, priceMode)
                .setGone(R.id.ll_market_value, !priceMode);

        CommonUtils.loadCompanyHeadImage(data.getCompanyheadUrl(), (SimpleDraweeView) helper.getView(R.id.sdv_head));
        double rangeValue = data.getRiseFallPercent();
        String rangeText = ListUtils.formatPercent(rangeValue, 100.0, new StringBuilder(), "%");
        // Only strictly positive changes get a leading plus, while zero stays unsigned but takes
        // the same background as gains below. A change of 0 and one of 2.5 therefore share a
        // colour, and -1 takes the other.
        if (rangeValue > 0) rangeText = "+" + rangeText;
        int backgroundResId;
        if (rangeValue >= 0) {
            backgroundResId = R.drawable.bg_corner4_ff78a6;
        } else {
            backgroundResId = R.drawable.bg_corner4_21d09a;
        }
        helper
                .setText(R.id.tv_name, data.getCompanyName())
                .setText(R.id.tv_code, data.getCode())
                .setText(R.id.tv_current_price, CommonUtils.formatMoney(data.getCurrentPrice()))
                .setText(R.id.tv_range, rangeText)
                .setText(R.id.tv_market_value, CommonUtils.formatMoney(data.getAssets()))
                .setBackgroundResource(R.id.tv_range, backgroundResId);
    }

}
