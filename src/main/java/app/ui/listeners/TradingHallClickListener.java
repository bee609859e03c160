/*
 * When the right-hand drawable of the trading hall's DrawableTextView is tapped, shows explanation
 * 7 in the activity's explain dialog.
 */
package app.ui.listeners;

import android.view.View;

import com.pelvavik.baogu.activity.TradingHallActivity;
import com.pelvavik.baogu.component.DrawableTextView;

public class TradingHallClickListener implements DrawableTextView.OnDrawableRightListener {

  public final TradingHallActivity activity;

  public TradingHallClickListener(TradingHallActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRightClick(View view) {

    // The content is loaded before show, so the dialog opens with it in place.
    this.activity.explainDialog.showExplain(7);
    this.activity.explainDialog.show();
  }
}
