/*
 * Lists stocks with company name, code and formatted current price. A head image is drawn with
 * centre crop and 8 dp rounded corners over a placeholder. The layout and data come from the
 * caller.
 */
package com.pelvavik.baogu.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.StockBean;

import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import app.util.CommonUtils;

public class StockListAdapter extends BaseQuickAdapter<StockBean, BaseViewHolder> implements LoadMoreModule {

    public StockListAdapter(int layoutResId, List<StockBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, StockBean item) {
        // Marks the holder as not recyclable, so RecyclerView does not reuse this row's views for
        // other positions while the flag is false.
        holder.setIsRecyclable(false);
        // empty model, so only the placeholder is shown
        RequestBuilder requestBuilder = Glide.with(holder.itemView.getContext()).asDrawable().load("");
        ((RequestBuilder) requestBuilder.apply(new com.bumptech.glide.request.RequestOptions().transform(new CenterCrop(), new RoundedCorners(CommonUtils.dpToPx(getContext(), 8.0F))))
                .placeholder(R.mipmap.stock_image))
                .into((ImageView) holder.getView(R.id.iv_head_image));

        holder.setText(R.id.tv_stock_name, item.getCompanyName());
        holder.setText(R.id.tv_stock_code, item.getCode());
        holder.setText(R.id.tv_stock_price, CommonUtils.formatMoney(item.getCurrentPrice()));
    }
}
