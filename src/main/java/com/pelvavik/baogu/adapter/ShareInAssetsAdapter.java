/*
 * Shows each held stock with name, code, current price, a signed percentage change, cost and share
 * count, and colours the price and percentage by the direction of the change. The percentage comes
 * from the price change and current price through CommonUtils helpers. Glide loads the head image
 * from its CDN URL.
 */
package com.pelvavik.baogu.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.ShareholdingStock;

import com.bumptech.glide.Glide;
import app.common.ImageUtils;
import app.util.CommonUtils;
import app.support.ListUtils;

/**
 * @描述 投资个股-持股
 **/
public class ShareInAssetsAdapter extends BaseQuickAdapter<ShareholdingStock, BaseViewHolder> implements LoadMoreModule {
    /**
     * Protected, and passes 0 as the layout id to the base class.
     */
    protected ShareInAssetsAdapter() {
        super(0);
    }

    @Override
    public void convert(BaseViewHolder holder, ShareholdingStock item) {
        String riseText;
        // Both colours are read before the branches below recolour the views; only the no-change
        // branch uses them.
        ColorStateList priceDefault = ListUtils.layoutTextColor(holder.getView(R.id.tv_price));
        ColorStateList percentDefault = ListUtils.layoutTextColor(holder.getView(R.id.tv_rise_percent));
        double rise = item.getPriceChange();
        double currentPrice = item.getCurrentPrice();
        // Despite its name, percent holds subtract2 of the current price and the change, and it is
        // the divisor for the change ratio on the next line.
        double percent = CommonUtils.subtract2(currentPrice, rise);
        double ratePercent = CommonUtils.divide2(rise, percent);
        // A rise gets a "+" prefix and pink text, and a fall gets a "-" prefix and green text.
        // With no change the text is "0.00%" and the layout's own colour is restored.
        if (rise > 0) {
            riseText = ListUtils.formatPercent(ratePercent, 100, new StringBuilder("+"), "%");
            holder.setTextColor(R.id.tv_price, Color.parseColor("#FFFEA1BC")).setTextColor(R.id.tv_rise_percent, Color.parseColor("#FFFEA1BC"));
        } else if (rise < 0) {
            // The absolute value is passed because the "-" prefix already carries the sign, so the
            // sign is not doubled in the text.
            riseText = ListUtils.formatPercent(Math.abs(ratePercent), 100, new StringBuilder("-"), "%");
            holder.setTextColor(R.id.tv_price, Color.parseColor("#FF71D8B5")).setTextColor(R.id.tv_rise_percent, Color.parseColor("#FF71D8B5"));
        } else {
            riseText = "0.00%";
            ((TextView) holder.getView(R.id.tv_price)).setTextColor(priceDefault);
            ((TextView) holder.getView(R.id.tv_rise_percent)).setTextColor(percentDefault);
        }

        // Price and cost both go through CommonUtils.formatMoney, and the share count is followed
        // by the unit 谷.
        holder.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_code, item.getCode())
                .setText(R.id.tv_price, CommonUtils.formatMoney(currentPrice))
                .setText(R.id.tv_rise_percent, riseText)
                .setText(R.id.tv_cost, CommonUtils.formatMoney(item.getCost()))
                .setText(R.id.tv_share_num, item.getSharesAmount() + "谷");

        Glide.with(getContext()).load(ImageUtils.toCdnUrl(item.getHead())).into((ImageView) holder.getView(R.id.iv_head));
    }
}
