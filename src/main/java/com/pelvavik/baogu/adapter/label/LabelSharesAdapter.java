/*
 * Shows stock ranking rows with two layouts chosen by each item's type. Type 6 is the market-value
 * list, which shows name, code, a grouped two-decimal market value and a logo. Type 5 serves the
 * popularity and change lists, which show the current price and a signed percentage change on a
 * pink or green background. The adapter supports load-more paging.
 */
package com.pelvavik.baogu.adapter.label;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.LabelShareRankBeanInfo;

import app.util.CommonUtils;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

public class LabelSharesAdapter extends BaseMultiItemQuickAdapter<LabelShareRankBeanInfo.LabelSharesInfo, BaseViewHolder>  implements LoadMoreModule {

    /**
     * Groups thousands and keeps two decimals. For example, 1234567.891 formats as "1,234,567.89"
     * with the default locale's symbols. This single instance is shared by every bind.
     */
    public DecimalFormat marketValueFormat = new DecimalFormat("#,##0.00");

    public LabelSharesAdapter(@Nullable List<LabelShareRankBeanInfo.LabelSharesInfo> data) {
        super(data);
        // Items must report 5 or 6 as their item type to get one of these two layouts.
        addItemType(5, R.layout.item_label_shares_hot_and_change);
        addItemType(6, R.layout.item_label_shares_value);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, LabelShareRankBeanInfo.LabelSharesInfo item) {
        switch (holder.getItemViewType()) {
            case 6://市值榜
                holder.setText(R.id.tv_name, item.getSharesName())
                        .setText(R.id.tv_code, item.getCode())
                        .setText(R.id.tv_value, marketValueFormat.format(item.getMarketValue()));//股票市值
                CommonUtils.loadImageWithOptionalPrefix(item.getLogo(), (SimpleDraweeView) holder.getView(R.id.sdv_head), true);
                break;
            case 5://人气榜、涨跌榜
                // The sign is written by hand and the value is passed through Math.abs, so each
                // result carries exactly one sign. For example, -1.234 gives "-1.23" and 0 gives
                // "+0.00". Zero counts as a rise and gets the pink background.
                String variationFormat = item.getUpDownQuota() >= 0? "+%.2f": "-%.2f";
                holder.setText(R.id.tv_name, item.getSharesName())
                        .setText(R.id.tv_code, item.getCode())
                        .setText(R.id.tv_value, String.format(Locale.getDefault(), "%.2f", item.getCurrentPrice()))//股票价格
                        .setText(R.id.tv_variation, String.format(Locale.getDefault(),  variationFormat, Math.abs(item.getUpDownQuota())))//股票涨跌幅
                        .setBackgroundResource(R.id.tv_variation, item.getUpDownQuota() >= 0?R.drawable.bg_rect_color_pink_with_corner_4_shape:R.drawable.bg_rect_color_green_with_corner_4_shape);
                CommonUtils.loadImageWithOptionalPrefix(item.getLogo(), (SimpleDraweeView) holder.getView(R.id.sdv_head), true);
                break;
            // Rows of any other type are left without bound data.
            default:
                break;
        }
    }


}
