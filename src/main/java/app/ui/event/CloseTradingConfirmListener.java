/*
 * Handles the confirm click of a close-trading dialog by dismissing it and then posting a
 * closeOrder form that holds the order id. The dialog's listener is cast to
 * CloseTradingOrderHolder, which supplies both the order and the activity whose MySharesPresenter
 * gets the reply through an OrderCallback.
 */
package app.ui.event;

import android.view.View;

import com.pelvavik.baogu.activity.CloseTradingOrderHolder;
import com.pelvavik.baogu.component.CloseTradingDialog;
import com.pelvavik.baogu.entity.MyTradOrder;

import app.api.SharesApi;
import app.presenter.MySharesPresenter;
import app.presenter.OrderCallback;
import app.util.CommonUtils;

import java.util.Objects;

import okhttp3.FormBody;

public class CloseTradingConfirmListener implements View.OnClickListener {
    public final CloseTradingDialog dialog;

    public void onClick(View view) {
        this.dialog.dismiss();
        // The cast throws ClassCastException if the dialog was given a listener of any other type.
        CloseTradingOrderHolder holder = (CloseTradingOrderHolder) this.dialog.listener;
        MySharesPresenter presenter = (MySharesPresenter) holder.activity.presenter;
        MyTradOrder order = holder.order;
        SharesApi sharesApi = presenter.orderRepository;
        String id = order.getId();
        // The callback gets both the presenter and the order, so reply handling has both at hand.
        OrderCallback callback = new OrderCallback(presenter, order);
        Objects.requireNonNull(sharesApi);
        FormBody body = new FormBody.Builder().add("orderId", id).build();
        CommonUtils.postForm("https://rest.service.example/api/shares/rest/sharesUser/closeOrder", body, callback);
    }

    public CloseTradingConfirmListener(CloseTradingDialog closeTradingDialog) {
        this.dialog = closeTradingDialog;
    }
}
