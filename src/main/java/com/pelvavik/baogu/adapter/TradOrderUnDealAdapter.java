/*
 * Binds unfilled trade orders (TradUnDealOrder) to rows with company name, creation time, price
 * and initial quantity. Type 1 and type 2 each get their own background and icon with the
 * "委托价/委托量" label; other types leave these views as they were. Each row gets a
 * TradOrderUnDealClickListener, addNewData appends pages while skipping ids already shown, and
 * setOwnItemChildClickListener installs a listener that does nothing.
 */
package com.pelvavik.baogu.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.TradUnDealOrder;

import app.ui.adapter.TradOrderUnDealClickListener;
import app.util.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 未成交订单
 */

public class TradOrderUnDealAdapter extends BaseQuickAdapter<TradUnDealOrder, BaseViewHolder> implements LoadMoreModule {
    public TradOrderUnDealAdapter(int layoutResId, @Nullable List<TradUnDealOrder> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, TradUnDealOrder data) {
        helper.setText(R.id.tv_name, data.getCompanyName());
        // Expects epoch milliseconds as a string; non-numeric text throws NumberFormatException
        // while the row is bound.
        long l_time = Long.parseLong(data.getCreateTime());

        // Month-day and time in the default time zone, without the year.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm:ss");
        helper.setText(R.id.tv_time, simpleDateFormat.format(new Date(l_time)));
        // Shows getInitNumber() as the quantity after the formatted price.
        helper.setText(R.id.tv_num_and_price, CommonUtils.formatMoney(data.getPrice()) + " / " + data.getInitNumber());
        switch (data.getType()) {
            case 1:
                helper.getView(R.id.item_trad_order).setBackground(getContext().getDrawable(R.drawable.bg_corner4_de60));
                helper.setText(R.id.tv_num_and_price_content, "委托价/委托量");
                helper.setTextColor(R.id.tv_num_and_price_content, getContext().getColor(R.color.color1D2023));
                helper.setTextColor(R.id.tv_name, getContext().getColor(R.color.color1D2023));
                helper.setTextColor(R.id.tv_time, getContext().getColor(R.color.color1D2023));
                helper.setTextColor(R.id.tv_num_and_price, getContext().getColor(R.color.color1D2023));
                helper.setImageResource(R.id.iv_show_type, R.mipmap.bg_sell_in);
                break;
            case 2:
                helper.getView(R.id.item_trad_order).setBackground(getContext().getDrawable(R.drawable.bg_corner4_ff94a4fb));
                helper.setText(R.id.tv_num_and_price_content, "委托价/委托量");
                helper.setTextColor(R.id.tv_num_and_price_content, getContext().getColor(R.color.color1D2023));
                helper.setTextColor(R.id.tv_name, getContext().getColor(R.color.color1D2023));
                helper.setTextColor(R.id.tv_time, getContext().getColor(R.color.color1D2023));
                helper.setTextColor(R.id.tv_num_and_price, getContext().getColor(R.color.color1D2023));
                helper.setImageResource(R.id.iv_show_type, R.mipmap.bg_sell_out);
                break;
        }

        // Each bind attaches a fresh listener tied to this row's data.
        helper.itemView.setOnClickListener(new TradOrderUnDealClickListener(TradOrderUnDealAdapter.this,data));
    }


    /**
     * Appends only items whose id is not already in the adapter, removing duplicates from the
     * caller's list in place: with ids 5 and 6 shown and 6 and 7 incoming, only 7 is added.
     */
    public void addNewData(List<TradUnDealOrder> newData){
        //防止数据重复
        List<TradUnDealOrder> repeatData = new ArrayList<>();
        for (TradUnDealOrder newEntity : newData) {
            for (TradUnDealOrder datum : getData()) {
                if (datum.getId().equals(newEntity.getId())){
                    repeatData.add(newEntity);
                    break;
                }
            }
        }
        // Removing after the scan keeps the for-each over newData from failing with
        // ConcurrentModificationException.
        for (int i = 0;i<repeatData.size();i++){
            newData.remove(repeatData.get(i));
        }
        addData(newData);
    }

    //忽略传入的监听，子控件点击不做处理
    public void setOwnItemChildClickListener(OnItemChildClickListener listener) {
        // Whatever listener is passed, child clicks get an empty handler.
        super.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

            }
        });
    }

    public static final int defaultSortType = 0;


}
