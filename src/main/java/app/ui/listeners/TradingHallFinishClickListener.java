/*
 * Click handler that closes the trading hall screen by calling finish on the activity it was
 * given, without setting a result first.
 */
package app.ui.listeners;

import android.view.View;

import com.pelvavik.baogu.activity.TradingHallActivity;

public class TradingHallFinishClickListener implements View.OnClickListener {
  public final TradingHallActivity activity;

  public TradingHallFinishClickListener(TradingHallActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
