/*
 * Binds filled and all trade orders (TradAllOrDealtOrder) to rows with company name, creation
 * time, price and quantity, and styles each row by its type. Types 1, 2, 4 and 5 use the "委托价/委托量"
 * label with dark text and differing backgrounds and icons, type 3 uses "成交价/成交量" with a warm
 * color, and other types leave these views as they were. Each row gets a TradOrderClickListener
 * for taps, addNewData appends pages without ids already listed, and setOwnItemChildClickListener
 * swaps in a listener that does nothing.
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
import com.pelvavik.baogu.entity.TradAllOrDealtOrder;

import app.ui.adapter.TradOrderClickListener;
import app.util.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 已成交和全部订单
 */

public class TradOrderAdapter extends BaseQuickAdapter<TradAllOrDealtOrder, BaseViewHolder> implements LoadMoreModule {
    public TradOrderAdapter(int layoutResId, @Nullable List<TradAllOrDealtOrder> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, TradAllOrDealtOrder data) {
        helper.setText(R.id.tv_name, data.getCompanyName());
        // createTime must be a string of epoch milliseconds; any other text makes Long.parseLong
        // throw NumberFormatException during binding.
        long l_time = Long.parseLong(data.getCreateTime());
        // Formats in the device's default time zone and shows no year, e.g. "03-07 14:05:09".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm:ss");
        helper.setText(R.id.tv_time, simpleDateFormat.format(new Date(l_time)));
        // The price goes through CommonUtils.formatMoney, followed by " / " and the raw quantity.
        helper.setText(R.id.tv_num_and_price, CommonUtils.formatMoney(data.getPrice()) + " / " + data.getNumber());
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
            case 3:
                helper.getView(R.id.item_trad_order).setBackground(getContext().getDrawable(R.drawable.bg_corner4_fffff7e5_without_stroke));
                helper.setText(R.id.tv_num_and_price_content, "成交价/成交量");
                helper.setTextColor(R.id.tv_num_and_price_content, getContext().getColor(R.color.color6C5927));
                helper.setTextColor(R.id.tv_name, getContext().getColor(R.color.color6C5927));
                helper.setTextColor(R.id.tv_time, getContext().getColor(R.color.color6C5927));
                helper.setTextColor(R.id.tv_num_and_price, getContext().getColor(R.color.color6C5927));
                helper.setImageResource(R.id.iv_show_type, R.mipmap.bg_deal);
                break;
            // Types 4 and 5 share one style.
            case 4:
            case 5:
                helper.getView(R.id.item_trad_order).setBackground(getContext().getDrawable(R.drawable.bg_corner4_ffd8e2eb));
                helper.setText(R.id.tv_num_and_price_content, "委托价/委托量");
                helper.setTextColor(R.id.tv_num_and_price_content, getContext().getColor(R.color.color1D2023));
                helper.setTextColor(R.id.tv_name, getContext().getColor(R.color.color1D2023));
                helper.setTextColor(R.id.tv_time, getContext().getColor(R.color.color1D2023));
                helper.setTextColor(R.id.tv_num_and_price, getContext().getColor(R.color.color1D2023));
                helper.setImageResource(R.id.iv_show_type, R.mipmap.bg_deal_cancel);
                break;
        }

        // A new listener is attached on each bind, holding this adapter and the row's own data so
        // a tap acts on the right order.
        helper.itemView.setOnClickListener(new TradOrderClickListener(TradOrderAdapter.this,data));
    }


    /**
     * Drops incoming items whose id already exists in the adapter, then appends the rest: with
     * listed ids 1 and 2 and incoming ids 2 and 3, only the item with id 3 is added. The caller's
     * list is changed in place, and items repeated only within newData are kept.
     */
    public void addNewData(List<TradAllOrDealtOrder> newData){
        //防止数据重复
        List<TradAllOrDealtOrder> repeatData = new ArrayList<>();
        for (TradAllOrDealtOrder newEntity : newData) {
            // Linear scan over every listed item for each incoming one; break stops at the first
            // id match.
            for (TradAllOrDealtOrder datum : getData()) {
                if (datum.getId().equals(newEntity.getId())){
                    repeatData.add(newEntity);
                    break;
                }
            }
        }
        // Removal happens after the scan so newData is not changed while the for-each loop
        // iterates over it, which would throw ConcurrentModificationException.
        for (int i = 0;i<repeatData.size();i++){
            newData.remove(repeatData.get(i));
        }
        addData(newData);
    }

    //忽略传入的监听，子控件点击不做处理
    public void setOwnItemChildClickListener(OnItemChildClickListener listener) {
        // The listener passed in is ignored; an empty one is installed so child clicks on this
        // adapter do nothing.
        super.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

            }
        });
    }

    public static final int defaultSortType = 0;


}
