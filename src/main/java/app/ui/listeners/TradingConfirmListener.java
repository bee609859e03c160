/*
 * Runs when the user confirms a trade. It submits a buy order for the activity's company with the
 * parsed price, pay amount and parsed quantity, and the reply goes to the activity's
 * messageHandler. It then closes the confirm dialog and shows a loading dialog.
 */
package app.ui.listeners;

import com.pelvavik.baogu.activity.BuyDialogActivity;
import com.pelvavik.baogu.component.LoadingDialog;
import com.pelvavik.baogu.component.TradingDetermineDialog;

import api.player.OrderApi;

public class TradingConfirmListener implements TradingDetermineDialog.OnConfirmListener {

  public final BuyDialogActivity activity;

  public TradingConfirmListener(BuyDialogActivity activity) {
    this.activity = activity;
  }

  @Override
  public void confirm() {
    new OrderApi().buyOrder(
      this.activity.company.getCompanyId(),
      this.activity.parsePrice(),
      this.activity.payAmount,
      this.activity.parseNumber(),
      this.activity.messageHandler
    );
    this.activity.tradingDialog.dismiss();

    // The loading dialog is created and labelled on the first confirm only, then reused.
    if (this.activity.loadingDialog == null) {

      this.activity.loadingDialog = new LoadingDialog(this.activity.context);

      this.activity.loadingDialog.messageText.setText("正在提交");
    }

    this.activity.loadingDialog.show();
  }
}
