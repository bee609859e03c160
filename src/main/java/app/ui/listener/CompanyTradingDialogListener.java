/*
 * Handles the two buttons of the company screen's trading-success dialog. Each button starts its
 * target screen, either the trading hall or assets, and then finishes the company activity.
 */
package app.ui.listener;

import android.content.Intent;

import com.pelvavik.baogu.activity.AssetsActivity;
import com.pelvavik.baogu.component.StockTradingSuccessDialog;
import com.pelvavik.baogu.new_activity.CompanyActivity;
import com.pelvavik.baogu.new_activity.TradingHallActivity;

public class CompanyTradingDialogListener implements StockTradingSuccessDialog.TradingSuccessListener {
    private final CompanyActivity activity;

    public CompanyTradingDialogListener(CompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTradingHall() {
        Intent intent = new Intent(activity,
                TradingHallActivity.class);
        activity.startActivity(intent);
        // Finishing removes the company screen from the back stack, so pressing back on the new
        // screen does not return to it.
        activity.finish();
    }

    @Override
    public void onAssets() {
        Intent assetsIntent = new Intent(
                activity,
                AssetsActivity.class);
        activity.startActivity(assetsIntent);
        activity.finish();
    }
}
