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
import app.support.ListUtils;
import app.util.CommonUtils;
import e.g.a.b_2;
import e.g.a.l.q.c.i_2;
import e.g.a.l.q.c.x;
import e.g.a.p.g_2;

import java.util.List;

public class MyStockListAdapter extends BaseQuickAdapter<MyStockBean, BaseViewHolder>
        implements LoadMoreModule {

    public MyStockListAdapter(int layoutResId, @Nullable List<MyStockBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MyStockBean data) {
        // Keeps this holder out of RecyclerView reuse, so each bind works on a fresh view.
        helper.setIsRecyclable(false);

        b_2.f(helper.itemView.getContext())
                .o(ImageUtils.toCdnUrl(data.getHeadImg()))
                .a(new g_2().u(new i_2(), new x(CommonUtils.dpToPx(getContext(), 8.0F)))).k(R.mipmap.stock_image)
                .B((ImageView) helper.getView(R.id.iv_head_image));
        helper.setText(R.id.tv_stock_name, data.getName());
        helper.setText(R.id.tv_stock_code, data.getCode());
        helper.setText(R.id.tv_stock_price, CommonUtils.formatMoney(data.getCurrentPrice()));
        // Zero counts as a rise: it gets "+" and the rise colour. Price and change always share
        // one colour.
        if (data.getCurrRatio() >= 0) {
            helper.setText(R.id.tv_stock_raise, ListUtils.startBuilder("+").append(data.getCurrRatio()).append("%").toString());
            helper.setTextColor(R.id.tv_stock_price, helper.itemView.getContext().getResources().getColor(R.color.colorFEA1BC));
            helper.setTextColor(R.id.tv_stock_raise, helper.itemView.getContext().getResources().getColor(R.color.colorFEA1BC));
        } else {
            // Negative ratios already carry their own minus sign, so no prefix is added.
            helper.setText(R.id.tv_stock_raise, ListUtils.startBuilder("").append(data.getCurrRatio()).append("%").toString());
            helper.setTextColor(R.id.tv_stock_price, helper.itemView.getContext().getResources().getColor(R.color.color71D8B5));
            helper.setTextColor(R.id.tv_stock_raise, helper.itemView.getContext().getResources().getColor(R.color.color71D8B5));
        }
        helper.setText(R.id.tv_stock_cost_price, CommonUtils.formatMoney(data.getCost()));
        // Turned into text so the count is shown as a number, not looked up as a string resource.
        helper.setText(R.id.tv_stock_hold, data.getSharesNum() + "");
    }

}
