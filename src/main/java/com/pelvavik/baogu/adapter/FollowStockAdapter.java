/*
 * Binds followed stocks: name, code, current price, a head image, and a change label whose text
 * and background depend on the sign of priceChange.
 */
package com.pelvavik.baogu.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.FollowStock;

import app.common.ImageUtils;
import app.util.CommonUtils;
import com.bumptech.glide.Glide;

import java.util.List;

public class FollowStockAdapter extends BaseQuickAdapter<FollowStock, BaseViewHolder> implements LoadMoreModule {

    public FollowStockAdapter(int layoutResId, @Nullable List<FollowStock> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, FollowStock item) {
        String range;
        double priceChange = item.getPriceChange();
        // A positive change gets a "+" before formatMoney on the rise background, so 1.5 becomes
        // "+" followed by formatMoney(1.5). A negative change goes to formatMoney as it is, on the
        // fall background. Exactly zero shows "0" on the rise background.
        if (priceChange > 0) {
            range = "+" + CommonUtils.formatMoney(priceChange);
            helper.setBackgroundResource(R.id.tv_range, R.drawable.stock_rise);
        } else if (priceChange < 0) {
            range = CommonUtils.formatMoney(priceChange);
            helper.setBackgroundResource(R.id.tv_range, R.drawable.stock_fall);
        } else {
            helper.setBackgroundResource(R.id.tv_range, R.drawable.stock_rise);
            range = "0";
        }
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_code, item.getCode())
                .setText(R.id.tv_current_price, CommonUtils.formatMoney(item.getCurrentPrice()))
                .setText(R.id.tv_range, range);
        // The head image is loaded from the CDN form of headUrl, using the adapter's context.
        Glide.with(getContext()).load(ImageUtils.toCdnUrl(item.getHeadUrl()))
                .into((ImageView) helper.getView(R.id.iv_head_img));
    }
}
