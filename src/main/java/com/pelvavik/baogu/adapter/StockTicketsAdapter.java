/*
 * Shows tickets of one type and one state, both fixed at construction and shared by every row.
 * Type ACGN00004 uses a discount layout whose title, name colour and background depend on the
 * discount and the state. Other types show validity and obtain dates, an origin label, and a state
 * background that ACGN00002 and ACGN00003 choose differently. addUniqueTickets appends a page of
 * tickets after dropping any whose id is already present.
 */
package com.pelvavik.baogu.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.Ticket;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.common.DateUtils;

/**
 * @description: 股票券适配器
 */
public class StockTicketsAdapter extends BaseQuickAdapter<Ticket, BaseViewHolder> implements LoadMoreModule {
    /**
     * Called with equals and switched on during every bind, so it must not be null.
     */
    public String ticketType;
    /**
     * Values 1, 2 and 3 each pick their own colours and backgrounds in convert; any other value
     * returns before a background is set.
     */
    public int ticketState;

    public StockTicketsAdapter(int layoutResId, List<Ticket> data, int ticketState, String type) {
        super(layoutResId, data);
        this.ticketState = ticketState;
        this.ticketType = type;
    }

    @Override
    public void convert(BaseViewHolder holder, Ticket item) {
        // The discount check is an exact double comparison: only a discount equal to 0.6 gets
        // "6折买入券" and the 40-percent icons, and every other value gets the 8折 title and the
        // 20-percent icons.
        if (ticketType.equals("ACGN00004")) {
            String title = item.getDiscount() == 0.6 ? "6折买入券" : "8折买入券";
            // Create and end times are strings parsed with Long.parseLong, so a null or
            // non-numeric value throws NumberFormatException during binding.
            holder.setText(R.id.tv_name, title)
                    .setText(R.id.tv_obtain_date, String.format(Locale.getDefault(), "（获得时间：%s）", DateUtils.formatDay(Long.parseLong(item.getCreateTime()))))
                    .setText(R.id.tv_valid_date, String.format(Locale.getDefault(), "有效期：%s", DateUtils.formatDateTime(Long.parseLong(item.getEndTime()))));
            // setTextColor returns the holder, so a null baseViewHolder after the switch means the
            // state was not 1, 2 or 3, and the row background is left unchanged.
            BaseViewHolder baseViewHolder = null;
            int background = 0;
            switch (ticketState) {
                case 1:
                    baseViewHolder = holder.setTextColor(R.id.tv_name, getContext().getColor(item.getDiscount() == 0.6 ? R.color.colorDE43BB : R.color.color4193EC));
                    background = item.getDiscount() == 0.6 ? R.mipmap.icon_discount_40_percents_off_state_available : R.mipmap.icon_discount_20_percents_off_state_available;
                    break;
                case 2:
                    baseViewHolder = holder.setTextColor(R.id.tv_name, getContext().getColor(R.color.colorB0BFCC));
                    background = item.getDiscount() == 0.6 ? R.mipmap.icon_discount_40_percents_off_state_used : R.mipmap.icon_discount_20_percents_off_state_used;
                    break;
                case 3:
                    baseViewHolder = holder.setTextColor(R.id.tv_name, getContext().getColor(R.color.colorB0BFCC));
                    background = item.getDiscount() == 0.6 ? R.mipmap.icon_discount_40_percents_off_state_expire : R.mipmap.icon_discount_20_percents_off_state_expire;
                    break;
            }
            if (baseViewHolder == null) {
                return;
            }
            baseViewHolder.setBackgroundResource(R.id.item_main, background);
        } else {
            holder.setText(R.id.tv_effective_date, new StringBuilder("有效期：").append(DateUtils.formatDateTime(Long.parseLong(item.getEndTime()))).toString());
            holder.setText(R.id.obtain_ticket_time, "获得时间：" + DateUtils.formatDay(Long.parseLong(item.getCreateTime())));
            // Origins 1, 2 and 3 set the state label; any other origin leaves
            // tv_stock_ticket_state with whatever text the reused row had.
            if (item.getOrigin() == 1) {
                holder.setText(R.id.tv_stock_ticket_state, "购买获得");
            } else if (item.getOrigin() == 2) {
                holder.setText(R.id.tv_stock_ticket_state, "小助手赠送");
            } else if (item.getOrigin() == 3) {
                holder.setText(R.id.tv_stock_ticket_state, "注册赠送");
            }
            int backgroundRes;
            // State 1 uses the darker 435D77 text; states 2 and 3 share the grey B0BFCC and differ
            // only in background.
            if (ticketState == 1) {
                holder.setTextColor(R.id.tv_effective_date, getContext().getResources().getColor(R.color.color435D77));
                holder.setTextColor(R.id.obtain_ticket_time, getContext().getResources().getColor(R.color.color435D77));
                holder.setTextColor(R.id.tv_stock_ticket_state, getContext().getResources().getColor(R.color.color435D77));
                // ACGN00002 and ACGN00003 each have their own state-1 background but share one in
                // states 2 and 3; every other type falls back to the generic stock-ticket images.
                switch (ticketType) {
                    case "ACGN00002":
                        backgroundRes = R.mipmap.bg_item_exchange_valid_for_information_modify;
                        break;
                    case "ACGN00003":
                        backgroundRes = R.mipmap.bg_item_exchange_valid_for_title_modify;
                        break;
                    default:
                        backgroundRes = R.mipmap.bg_stock_ticket_un_use;
                        break;
                }

            } else if (ticketState == 2) {
                holder.setTextColor(R.id.tv_effective_date, getContext().getResources().getColor(R.color.colorB0BFCC));
                holder.setTextColor(R.id.obtain_ticket_time, getContext().getResources().getColor(R.color.colorB0BFCC));
                holder.setTextColor(R.id.tv_stock_ticket_state, getContext().getResources().getColor(R.color.colorB0BFCC));
                switch (ticketType) {
                    case "ACGN00002":
                    case "ACGN00003":
                        backgroundRes = R.mipmap.bg_item_exchange_invalid_for_modify;
                        break;
                    default:
                        backgroundRes = R.mipmap.bg_stock_ticket_used;
                        break;
                }

            } else if (ticketState == 3) {
                holder.setTextColor(R.id.tv_effective_date, getContext().getResources().getColor(R.color.colorB0BFCC));
                holder.setTextColor(R.id.obtain_ticket_time, getContext().getResources().getColor(R.color.colorB0BFCC));
                holder.setTextColor(R.id.tv_stock_ticket_state, getContext().getResources().getColor(R.color.colorB0BFCC));

                switch (ticketType) {
                    case "ACGN00002":
                    case "ACGN00003":
                        backgroundRes = R.mipmap.bg_item_exchange_expire_for_modify;
                        break;
                    default:
                        backgroundRes = R.mipmap.bg_stock_ticket_out_time;
                        break;
                }
            } else {
                // With no matching state, backgroundRes is never assigned, so the method returns
                // before it would be read.
                return;
            }
            holder.setBackgroundResource(R.id.item_stock_ticket, backgroundRes);
        }
    }

    public void setOwnItemChildClickListener(OnItemChildClickListener listener) {
        // the given listener is replaced by one that does nothing
        super.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            }
        });
    }

    /**
     * Filters the incoming page against the current data by id and appends what remains; for
     * example, data ids {a, b} and page {b, c} leave {c} to be added. The caller's list is changed
     * in place, and duplicates inside the page itself are kept. Rows already in the adapter must
     * have non-null ids, because equals is called on them.
     */
    public void addUniqueTickets(List<Ticket> list) {
        //保证唯一
        List<Ticket> tmp = new ArrayList<>();
        for (Ticket t1 : list) {
            for (Ticket t2 : getData()) {
                if (t2.getId().equals(t1.getId())) {
                    tmp.add(t1);
                    break;
                }
            }
        }
        // Matches are removed after the scan rather than during it, since removing from list while
        // the outer loop iterates it would throw ConcurrentModificationException.
        for (int i = 0; i < tmp.size(); i++) {
            list.remove(tmp.get(i));
        }
        addData(list);
    }
}
