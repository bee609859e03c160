/*
 * Opens the trading hall's explanation dialog when the right-hand icon of its text view is tapped,
 * with the fixed argument 7 passed to showExplain.
 */
package app.ui.listener;

import android.view.View;

import com.pelvavik.baogu.component.DrawableTextView;
import com.pelvavik.baogu.new_activity.TradingHallActivity;

public class TradingHallRightClickListener implements DrawableTextView.OnDrawableRightListener {
    public final TradingHallActivity activity;

    public TradingHallRightClickListener(TradingHallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightClick(View view) {
        activity.explainDialog.showExplain(7);
        activity.explainDialog.show();
    }
}
