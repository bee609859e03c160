/*
 * Binds market ranking rows of two kinds: a price row with a coloured change badge (view type 5)
 * and a market-value row (view type 6). Both kinds show the name, code and logo. Entities that are
 * not SharesMarketRankInfo are skipped without binding. The holder's view type, not the entity,
 * decides which fields are filled.
 */
package com.pelvavik.baogu.adapter.market.market;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.QuickMultipleEntity;
import com.pelvavik.baogu.entity.SharesMarketRankInfo;

import app.util.CommonUtils;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

/**
 * 大市场排行
 */
public class SharesMarketRankAdapter extends BaseMultiItemQuickAdapter<QuickMultipleEntity, BaseViewHolder> {
    /**
     * Groups thousands and keeps two decimals, e.g. 1234567.8 formats as "1,234,567.80". Only the
     * market-value rows use it.
     */
    public DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");

    public SharesMarketRankAdapter(Context context, List<QuickMultipleEntity> data) {
        super(data);
        addItemType(5, R.layout.item_market_rank_hot_and_change);
        addItemType(6, R.layout.item_market_rank_value);
    }

    @Override
    public void convert(BaseViewHolder holder, QuickMultipleEntity entity) {
        if (!(entity instanceof SharesMarketRankInfo)) {
            return;
        }
        SharesMarketRankInfo rankInfo = (SharesMarketRankInfo) entity;
        switch (holder.getItemViewType()) {
            case 5:
                // The sign of the change sets both the badge text and its background. For example,
                // 1.5 shows "+1.50" on the pink shape and -0.5 shows "-0.50" on the green one,
                // while zero counts as a rise. Both numbers are formatted with the default locale,
                // so the decimal separator can differ between devices.
                holder.setText(R.id.tv_name, rankInfo.getSharesName())
                        .setText(R.id.tv_code, rankInfo.getCode())
                        .setText(R.id.tv_value, String.format(Locale.getDefault(), "%.2f", rankInfo.getCurrentPrice()))
                        .setText(R.id.tv_variation, String.format(Locale.getDefault(), rankInfo.getUpDownQuota() >= 0 ? "+%.2f" : "-%.2f", Math.abs(rankInfo.getUpDownQuota())))
                        .setBackgroundResource(R.id.tv_variation, rankInfo.getUpDownQuota() >= 0 ? R.drawable.bg_rect_color_pink_with_corner_4_shape : R.drawable.bg_rect_color_green_with_corner_4_shape);
                CommonUtils.loadImageWithOptionalPrefix(rankInfo.getLogo(), (SimpleDraweeView) holder.getView(R.id.sdv_head), true);
                break;
            case 6:
                holder.setText(R.id.tv_name, rankInfo.getSharesName())
                        .setText(R.id.tv_code, rankInfo.getCode())
                        .setText(R.id.tv_value, decimalFormat.format(rankInfo.getMarketValue()));
                CommonUtils.loadImageWithOptionalPrefix(rankInfo.getLogo(), (SimpleDraweeView) holder.getView(R.id.sdv_head), true);
                break;
        }
    }
}
