/*
 * Fills order rows with the player's name, formatted price, a label for the order kind, the
 * quantity and an avatar. Implementing LoadMoreModule lets the base adapter add paging when the
 * list reaches its end.
 */
package com.pelvavik.baogu.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.Order;

import java.util.List;

import app.util.CommonUtils;

public class OrderAdapter extends BaseQuickAdapter<Order, BaseViewHolder> implements LoadMoreModule {


    /**
     * The data list is raw-typed and handed straight to the base adapter, which displays it as its
     * item list.
     */
    public OrderAdapter(int item_order, List data) {
        super(item_order, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Order item) {
        String typeName;
        // Status 7 or 8 wins over type, so a type-1 order with status 8 shows "撤销"; if status is
        // neither, type 1 and 2 pick their labels and any other type falls back to "成交".
        if (item.getStatus() == 7 || item.getStatus() == 8) {
            typeName = "撤销";
        } else if (item.getType() == 1) {
            typeName = "买入";
        } else if (item.getType() == 2) {
            typeName = "卖出";
        } else {
            typeName = "成交";
        }
        helper.setText(R.id.tv_nickname, item.getPlayerName())
                .setText(R.id.tv_price, CommonUtils.formatMoney(item.getPrice()))
                .setText(R.id.tv_type, typeName)
                .setText(R.id.tv_number, String.valueOf(item.getNumber()));
        SimpleDraweeView avatarView = helper.getView(R.id.sdv_head_img);
        CommonUtils.loadPlayerImage(item.getHeadAddress(), avatarView);
    }
}
