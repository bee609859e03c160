/*
 * Fills a row of the order carousel used in a flipper. The row shows the company name, a capped
 * price, the quantity with its unit and an order-type label read from string resources.
 */
package com.pelvavik.baogu.adapter.market.market;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.TradAllOrDealtOrder;

import java.util.Locale;

public class SharesOrderAdapter extends BaseQuickAdapter<TradAllOrDealtOrder, BaseViewHolder> {

    public SharesOrderAdapter() {
        super(R.layout.item_shares_order_carousel_for_flipper);
    }

    @Override
    public void convert(BaseViewHolder holder, TradAllOrDealtOrder item) {
        // Prices of 1000 and above show the fixed text "999.99". Lower prices get two decimals,
        // e.g. 12.3 becomes "12.30".
        holder.setText(R.id.tv_name, item.getCompanyName())
                .setText(R.id.tv_price, item.getPrice() >= 1000 ? "999.99" : String.format(Locale.getDefault(), "%.02f", item.getPrice()))
                .setText(R.id.tv_sub_order_count, String.format(Locale.getDefault(), "%d谷", item.getNumber()));
        // Types 1, 2 and 3 map to type strings 3, 2 and 5 in that order. Any other type, including
        // 0 or a negative value, falls to type string 4.
        StringBuilder typeStringBuilder = new StringBuilder();
        if (item.getType() == 1) {
            typeStringBuilder.append(getContext().getResources().getString(R.string.shares_information_order_type_3));
        } else if (item.getType() == 2) {
            typeStringBuilder.append(getContext().getResources().getString(R.string.shares_information_order_type_2));
        } else if (item.getType() == 3) {
            typeStringBuilder.append(getContext().getResources().getString(R.string.shares_information_order_type_5));
        } else {
            typeStringBuilder.append(getContext().getResources().getString(R.string.shares_information_order_type_4));
        }
        holder.setText(R.id.tv_sub_order_type, typeStringBuilder.toString());
    }
}
