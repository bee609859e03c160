/*
 * Binds trade order rows: a state label, a buy or sell look chosen by order type, price and
 * quantity figures, and an optional member-discount line. Views are reused between items, so each
 * bind resets the text colours to dark before the type branch may switch them to light, and it
 * hides or shows the discount line every time. The adapter also offers drag and load-more support.
 */
package com.pelvavik.baogu.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.DrawableTextView;
import com.pelvavik.baogu.entity.MyTradOrder;

import app.util.CommonUtils;

import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MyTradOrderListAdapter extends BaseQuickAdapter<MyTradOrder, BaseViewHolder>
        implements DraggableModule, LoadMoreModule {

    public MyTradOrderListAdapter(int layoutResId, List<MyTradOrder> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MyTradOrder data) {
        helper.setText(R.id.tv_name, data.getCompanyName());
        // States 1 to 4 set the label and the divider, and the divider is visible only for state
        // 1. Any other state sets neither, so the row keeps the label and divider visibility its
        // reused views last held.
        if (data.getState() == 1) {
            helper.setText(R.id.tv_order_state, "正在进行");
            helper.getView(R.id.iv_div).setVisibility(View.VISIBLE);
        } else if (data.getState() == 2) {
            helper.setText(R.id.tv_order_state, "全部成交");
            helper.getView(R.id.iv_div).setVisibility(View.INVISIBLE);
        } else if (data.getState() == 3) {
            helper.setText(R.id.tv_order_state, "订单关闭");
            helper.getView(R.id.iv_div).setVisibility(View.INVISIBLE);
        } else if (data.getState() == 4) {
            helper.setText(R.id.tv_order_state, "已失效");
            helper.getView(R.id.iv_div).setVisibility(View.INVISIBLE);
        }

        // All six texts are reset to the dark colour first, so a row once bound as a type 1 order
        // with kami keeps no light text when it is reused for another order.
        helper
                .setTextColor(R.id.tv_name, getContext().getColor(R.color.colorFF1D2023))
                .setTextColor(R.id.tv_commission_price, getContext().getColor(R.color.colorFF1D2023))
                .setTextColor(R.id.tv_commission_average_price, getContext().getColor(R.color.colorFF1D2023))
                .setTextColor(R.id.tv_commission_mun, getContext().getColor(R.color.colorFF1D2023))
                .setTextColor(R.id.tv_deal_mun, getContext().getColor(R.color.colorFF1D2023))
                .setTextColor(R.id.tv_order_state, getContext().getColor(R.color.colorFF1D2023));
        switch (data.getType()) {
            case 1:
                // Type 1 with a positive kami count gets the dark background, the kami image and
                // light text. Otherwise the surplus time string is parsed as a long: a value above
                // zero gives the de60 background, and zero or less gives the ffd8e2eb one. The
                // string must hold a whole number, or parseLong throws and the bind fails.
                if (data.getKamiNum() > 0) {
                    helper.getView(R.id.item_trad_order).setBackgroundResource(R.drawable.bg_rect_color_3f454b_corner_4_shape);
                    helper.setImageResource(R.id.iv_order_type, R.mipmap.bg_kami);
                    helper.setTextColor(R.id.tv_name, getContext().getColor(R.color.colorfff5f5f5))
                            .setTextColor(R.id.tv_commission_price, getContext().getColor(R.color.colorfff5f5f5))
                            .setTextColor(R.id.tv_commission_average_price, getContext().getColor(R.color.colorfff5f5f5))
                            .setTextColor(R.id.tv_commission_mun, getContext().getColor(R.color.colorfff5f5f5))
                            .setTextColor(R.id.tv_deal_mun, getContext().getColor(R.color.colorfff5f5f5))
                            .setTextColor(R.id.tv_order_state, getContext().getColor(R.color.colorfff5f5f5));
                } else {
                    if (Long.parseLong(data.getSharesSurplusTime()) > 0) {
                        helper.getView(R.id.item_trad_order).setBackgroundResource(R.drawable.bg_corner4_de60);
                    } else {
                        helper.getView(R.id.item_trad_order).setBackgroundResource(R.drawable.bg_corner4_ffd8e2eb);
                    }
                    helper.setImageResource(R.id.iv_order_type, R.mipmap.bg_sell_in);
                }
                helper.setText(R.id.tv_commission_price, CommonUtils.formatMoney(data.getPrice()));
                helper.setText(R.id.tv_commission_average_price, CommonUtils.formatMoney(data.getTransactionPrice()));
                helper.setText(R.id.tv_commission_mun, data.getInitNumber() + "");
                helper.setText(R.id.tv_deal_mun, data.getTransactionNumber() + "");
                break;
            case 2:
                // For type 2, the background depends on the current time in milliseconds minus the
                // parsed surplus time. A stored value one second in the past makes that positive
                // and picks ff94a4fb, while a value at or after now picks ffd8e2eb. Types other
                // than 1 and 2 set no background, image or figures, leaving those of the last
                // bound item.
                if (new Date().getTime() - Long.parseLong(data.getSharesSurplusTime()) > 0) {
                    helper.getView(R.id.item_trad_order).setBackgroundResource(R.drawable.bg_corner4_ff94a4fb);
                } else {
                    helper.getView(R.id.item_trad_order).setBackgroundResource(R.drawable.bg_corner4_ffd8e2eb);
                }
                helper.setText(R.id.tv_commission_price, CommonUtils.formatMoney(data.getPrice()));
                helper.setText(R.id.tv_commission_average_price, CommonUtils.formatMoney(data.getTransactionPrice()));
                helper.setText(R.id.tv_commission_mun, data.getInitNumber() + "");
                helper.setText(R.id.tv_deal_mun, data.getTransactionNumber() + "");
                helper.setImageResource(R.id.iv_order_type, R.mipmap.bg_sell_out);
                break;
            default:
                break;
        }


        // The discount line is filled only when a member exchange id is present. Its colour
        // follows the kami rule above, and a discount of exactly 0.6 picks the 40 icon while any
        // other value picks the 20 icon.
        if (!TextUtils.isEmpty(data.getMemberExchangeId())) {
            DrawableTextView tvDiscount = helper.getView(R.id.tv_discount);
            tvDiscount.setTextColor(data.getKamiNum() > 0 ? getContext().getColor(R.color.colorfff5f5f5) : getContext().getColor(R.color.colorFF1D2023));
            tvDiscount.setLeftDrawable(data.getDiscount() == 0.6 ? getContext().getDrawable(R.mipmap.icon_discount_small_40_percent_off) : getContext().getDrawable(R.mipmap.icon_discount_small_20_percent_off), null, null, null);
            // The per-unit amount is payAmount divided by the initial quantity, so 120 over 10
            // units shows the formatted 12. With no units the division is skipped and the text is
            // not updated.
            if (data.getInitNumber() > 0) {
                tvDiscount.setText(String.format(Locale.getDefault(), "实际支付每谷：%sPE", CommonUtils.formatMoney(data.getPayAmount() / data.getInitNumber())));
            }
        }
        // Runs on every bind, hiding the discount line when there is no exchange id so that a
        // reused row does not show another order's discount.
        helper.setGone(R.id.tv_discount, TextUtils.isEmpty(data.getMemberExchangeId()));
    }

}
