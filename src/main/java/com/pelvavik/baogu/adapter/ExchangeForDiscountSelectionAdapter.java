/*
 * Binds discount-purchase tickets into a selectable list and puts a selected tag on the row whose
 * ticket id matches selectedTicketId. One test of the ticket's discount against 0.6 picks each
 * row's name, colour and background. Both dates are parsed from millisecond strings before
 * formatting. The click method swaps any item-child listener for one that does nothing.
 */
package com.pelvavik.baogu.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.Ticket;

import app.common.DateUtils;

import java.util.Locale;

/**
 * 折扣买入券选择适配器
 */

public class ExchangeForDiscountSelectionAdapter extends BaseQuickAdapter<Ticket, BaseViewHolder> implements LoadMoreModule {
    /**
     * Id of the ticket drawn with the selected tag; null or empty marks no row. A new value shows
     * only on rows bound after the change.
     */
    public String selectedTicketId;

    public ExchangeForDiscountSelectionAdapter(String selectedTicketId) {
        super(R.layout.item_discount_ticket_selection);
        this.selectedTicketId = selectedTicketId;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Ticket item) {
        // The discount is compared by exact double equality with 0.6, so any other value, such as
        // 0.8 or 0.59, gets the 8折 name, blue colour and 20-percent-off background. createTime and
        // endTime must be numeric strings, or Long.parseLong throws NumberFormatException.
        helper.setText(R.id.tv_name, item.getDiscount() == 0.6 ? "6折买入券" : "8折买入券")
                .setText(R.id.tv_obtain_date, String.format(Locale.getDefault(), "（获得时间：%s）", DateUtils.formatDay(Long.parseLong(item.getCreateTime()))))
                .setText(R.id.tv_valid_date, String.format(Locale.getDefault(), "有效期：%s", DateUtils.formatDateTime(Long.parseLong(item.getEndTime()))))
                .setTextColor(R.id.tv_name, ContextCompat.getColor(getContext(), item.getDiscount() == 0.6 ? R.color.colorDE43BB : R.color.color4193EC))
                .setBackgroundResource(R.id.item_main, item.getDiscount() == 0.6 ? R.mipmap.icon_discount_40_percents_off_state_available : R.mipmap.icon_discount_20_percents_off_state_available)
                .setVisible(R.id.iv_selected_tag, !TextUtils.isEmpty(selectedTicketId) && selectedTicketId.equals(item.getId()));
    }

    public void setOwnItemChildClickListener(@Nullable OnItemChildClickListener listener) {
        // 传入的监听被忽略，子控件点击不做处理
        super.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
            }
        });
    }
}
