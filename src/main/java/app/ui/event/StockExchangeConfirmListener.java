package app.ui.event;

import android.text.TextUtils;
import android.view.View;

import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.component.StockTicketExchangeDialog;

/**
 * 谷票兑换
 */
public class StockExchangeConfirmListener implements View.OnClickListener {
    public final StockTicketExchangeDialog dialog;

    public StockExchangeConfirmListener(StockTicketExchangeDialog stockTicketExchangeDialog) {
        this.dialog = stockTicketExchangeDialog;
    }

    /**
     * Each ticket costs 100 PE, so the count times 100 must not exceed peAmount. For
     * example, 500 available allows up to 5 tickets.
     */
    public void onClick(View view) {
        try {
            String trim = this.dialog.ticketInput.getText().toString();

            if (TextUtils.isEmpty(trim)) {
                ToastUtils.show((CharSequence) "要输入要兑换的张数哦~");
                return;
            }
            int parseInt = Integer.parseInt(trim);
            if (parseInt <= 0) {
                ToastUtils.show((CharSequence) "兑换的张数不能为0哦~");
            } else if ((long) parseInt * 100 > this.dialog.peAmount) {
                ToastUtils.show((CharSequence) "当前可用PE币不足哦");
            } else if (this.dialog.exchangeListener != null) {
                this.dialog.exchangeListener.onExchange(parseInt);
                this.dialog.dismiss();
            }
        } catch (NumberFormatException e2) {
            // Non-numeric input is logged and a message is shown. The dialog stays open.
            e2.printStackTrace();
            ToastUtils.show((CharSequence) "请输入有效的张数哦~");
        }
    }
}
