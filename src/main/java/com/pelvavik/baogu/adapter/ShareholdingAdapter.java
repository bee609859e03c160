/*
 * Shows held stocks with name, code, current price and a price-change badge whose text and
 * background follow the sign of the change. The layout and list come from the caller, and Glide
 * loads the head image from its CDN URL.
 */
package com.pelvavik.baogu.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.ShareholdingStock;

import java.util.List;

import com.bumptech.glide.Glide;
import app.common.ImageUtils;
import app.util.CommonUtils;

/**
 * @Description: 持仓
 */
public class ShareholdingAdapter extends BaseQuickAdapter<ShareholdingStock, BaseViewHolder> implements LoadMoreModule {
    /**
     * The caller supplies the row layout, which must contain every id that convert sets.
     */
    public ShareholdingAdapter(int layoutResId, List<ShareholdingStock> list) {
        super(layoutResId, list);
    }

    @Override
    public void convert(BaseViewHolder holder, ShareholdingStock item) {
        // A positive change gets an explicit "+" and the rise background. A negative change adds
        // no prefix and goes to formatMoney as is. Zero shows "0" on the rise background, so only
        // a fall uses stock_fall.
        double priceChange = item.getPriceChange();
        String text;
        if (priceChange > 0) {
            text = new StringBuilder("+").append(CommonUtils.formatMoney(priceChange)).toString();
            holder.setBackgroundResource(R.id.tv_range, R.drawable.stock_rise);
        } else if (priceChange < 0) {
            text = CommonUtils.formatMoney(priceChange);
            holder.setBackgroundResource(R.id.tv_range, R.drawable.stock_fall);
        } else {
            text = "0";
            holder.setBackgroundResource(R.id.tv_range, R.drawable.stock_rise);
        }
        holder.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_code, item.getCode())
                .setText(R.id.tv_current_price, CommonUtils.formatMoney(item.getCurrentPrice()))
                .setText(R.id.tv_range, text);

        Glide.with(getContext()).load(ImageUtils.toCdnUrl(item.getHead())).into((ImageView) holder.getView(R.id.iv_head_img));
    }
}
