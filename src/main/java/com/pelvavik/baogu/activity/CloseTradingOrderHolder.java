/*
 * Carries the assets screen and the order chosen for closing into the close-trading dialog's
 * listener. Both are fixed when it is built.
 */
package com.pelvavik.baogu.activity;

import com.pelvavik.baogu.component.CloseTradingDialog;
import com.pelvavik.baogu.entity.MyTradOrder;

/**
 * 关闭订单弹窗的监听：记着资产页和要关闭的订单。
 */
public class CloseTradingOrderHolder implements CloseTradingDialog.CloseTradingListener {
    public final AssetsActivity activity;
    public final MyTradOrder order;

    public CloseTradingOrderHolder(AssetsActivity activity, MyTradOrder order) {
        this.activity = activity;
        this.order = order;
    }
}
