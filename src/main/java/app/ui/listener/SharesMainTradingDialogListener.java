/*
 * Handles the two buttons of the shares main screen's trading-success dialog. Each button starts
 * the trading hall or assets screen, and the shares main activity is left open.
 */
package app.ui.listener;

import android.content.Intent;

import com.pelvavik.baogu.activity.AssetsActivity;
import com.pelvavik.baogu.component.StockTradingSuccessDialog;
import com.pelvavik.baogu.new_activity.SharesMainActivity;
import com.pelvavik.baogu.new_activity.TradingHallActivity;

public class SharesMainTradingDialogListener implements StockTradingSuccessDialog.TradingSuccessListener {
    private final SharesMainActivity activity;

    public SharesMainTradingDialogListener(SharesMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTradingHall() {
        Intent intent = new Intent(activity.getApplicationContext(),
                TradingHallActivity.class);
        // Unlike the company screen's listener, this one does not call finish, so back returns to
        // the shares main screen.
        activity.startActivity(intent);
    }

    @Override
    public void onAssets() {
        // The intent is built from the application context, but it is started through the
        // activity.
        Intent assetsIntent = new Intent(activity.getApplicationContext(),
                AssetsActivity.class);
        activity.startActivity(assetsIntent);
    }
}
