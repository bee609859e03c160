/*
 * Formats each order history record into a paged row with the price per unit, creation time,
 * quantity and an order type tag whose text and colour depend on orderType and type.
 */
package com.pelvavik.baogu.adapter.shares;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.SharesOrderHistoryBean;

import app.common.DateUtils;

import java.text.DecimalFormat;
import java.util.Locale;

public class SharesOrderHistoryAdapter extends BaseQuickAdapter<SharesOrderHistoryBean.SharesOrderHistoryInfo, BaseViewHolder> implements LoadMoreModule {
    /**
     * Two decimals are always shown, and digits are grouped in thousands using the default
     * locale's symbols, so 1234.5 becomes 1,234.50 where the separators are comma and dot.
     */
    public DecimalFormat priceFormat = new DecimalFormat("#,##0.00");

    public SharesOrderHistoryAdapter() {
        super(R.layout.item_shares_order_history);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, SharesOrderHistoryBean.SharesOrderHistoryInfo sharesOrderHistoryInfo) {
        // An empty createTime shows as blank; any other value must parse as a long, and a
        // non-numeric one throws NumberFormatException during bind.
        holder.setText(R.id.tv_price, String.format(Locale.getDefault(), "%s/谷", priceFormat.format(sharesOrderHistoryInfo.getPrice())))
                .setText(R.id.tv_time, TextUtils.isEmpty(sharesOrderHistoryInfo.getCreateTime()) ?
                        "" : DateUtils.format2(Long.parseLong(sharesOrderHistoryInfo.getCreateTime()), "yyyy/MM/dd HH:mm:ss"))
                .setText(R.id.tv_quantity, String.format(Locale.getDefault(), "%d谷", sharesOrderHistoryInfo.getNumber()));
        TextView tvType = holder.getView(R.id.tv_type);
        // For orderType 1, types 3, 2 and 1 pick type_4, type_2 and type_3 with their own colours,
        // and any other type leaves tvType's text and colour as the last bind set them. Any other
        // orderType shows type_1 in color71D8B5.
        if (sharesOrderHistoryInfo.getOrderType() == 1) {
            switch (sharesOrderHistoryInfo.getType()) {
                case 3:
                    tvType.setText(R.string.shares_information_order_type_4);
                    tvType.setTextColor(getContext().getColor(R.color.colorB0BFCC));
                    break;
                case 2:
                    tvType.setText(R.string.shares_information_order_type_2);
                    tvType.setTextColor(getContext().getColor(R.color.color71D8B5));
                    break;
                case 1:
                    tvType.setText(R.string.shares_information_order_type_3);
                    tvType.setTextColor(getContext().getColor(R.color.colorFEA1BC));
                    break;
            }
        } else {
            tvType.setText(R.string.shares_information_order_type_1);
            tvType.setTextColor(getContext().getColor(R.color.color71D8B5));
        }
    }
}
