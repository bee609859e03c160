/*
 * Delivers one TradAllAndDealtOrdersBean through showTradeOrders to the presenter held by a
 * TradeOrdersHolder, and skips the call when that presenter's view is no longer attached.
 */
package app.presenter;

import com.pelvavik.baogu.entity.TradAllAndDealtOrdersBean;

public class TradeOrdersRunnable implements Runnable {

    public final TradeOrdersHolder holder;
    public final TradAllAndDealtOrdersBean orders;

    public TradeOrdersRunnable(TradeOrdersHolder holder, TradAllAndDealtOrdersBean orders) {
        this.holder = holder;
        this.orders = orders;
    }

    @Override
    public void run() {
        if (holder.presenter.isViewAttached()) {
            holder.presenter.getView().showTradeOrders(orders);
        }
    }

}
