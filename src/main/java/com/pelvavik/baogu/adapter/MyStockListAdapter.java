/*
 * Binds a user's held-stock entries into rows showing a rounded head image, name, code, price,
 * change ratio, cost and holding count, with price and ratio coloured by the ratio's sign. Each
 * row is marked non-recyclable, so RecyclerView does not reuse that holder for another item. The
 * adapter also supports load-more paging.
 */
package com.pelvavik.baogu.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.MyStockBean;

import app.common.ImageUtils;
import app.util.CommonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class MyStockListAdapter extends BaseQuickAdapter<MyStockBean, BaseViewHolder>
        implements LoadMoreModule {

    public MyStockListAdapter(int layoutResId, @Nullable List<MyStockBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MyStockBean data) {
        helper.setIsRecyclable(false);

        // The image is first center-cropped and then given 8dp rounded corners, in that order, and
        // the stock placeholder shows while it loads.
        Glide.with(helper.itemView.getContext())
                .load(ImageUtils.toCdnUrl(data.getHeadImg()))
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(CommonUtils.dpToPx(getContext(), 8.0F)))).placeholder(R.mipmap.stock_image)
                .into((ImageView) helper.getView(R.id.iv_head_image));
        helper.setText(R.id.tv_stock_name, data.getName());
        helper.setText(R.id.tv_stock_code, data.getCode());
        helper.setText(R.id.tv_stock_price, CommonUtils.formatMoney(data.getCurrentPrice()));
        // A ratio of zero or above gets a leading plus, and both price and ratio take the
        // colorFEA1BC tint. A negative ratio is written with no added sign, so its own minus
        // shows, and both texts take color71D8B5.
        if (data.getCurrRatio() >= 0) {
            helper.setText(R.id.tv_stock_raise, new StringBuilder("+").append(data.getCurrRatio()).append("%").toString());
            helper.setTextColor(R.id.tv_stock_price, helper.itemView.getContext().getResources().getColor(R.color.colorFEA1BC));
            helper.setTextColor(R.id.tv_stock_raise, helper.itemView.getContext().getResources().getColor(R.color.colorFEA1BC));
        } else {
            helper.setText(R.id.tv_stock_raise, new StringBuilder("").append(data.getCurrRatio()).append("%").toString());
            helper.setTextColor(R.id.tv_stock_price, helper.itemView.getContext().getResources().getColor(R.color.color71D8B5));
            helper.setTextColor(R.id.tv_stock_raise, helper.itemView.getContext().getResources().getColor(R.color.color71D8B5));
        }
        helper.setText(R.id.tv_stock_cost_price, CommonUtils.formatMoney(data.getCost()));
        // Concatenating with an empty string turns the count into a String, so the text overload
        // of setText is used rather than the one taking a string resource id.
        helper.setText(R.id.tv_stock_hold, data.getSharesNum() + "");
    }

}
