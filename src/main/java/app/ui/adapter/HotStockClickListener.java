/*
 * Opens the company page with the buy dialog requested when a hot-stock item is clicked, starting
 * from the adapter's context.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.pelvavik.baogu.activity.CompanyActivity;
import com.pelvavik.baogu.entity.HotStock;

import java.util.Random;

public class HotStockClickListener implements View.OnClickListener {

    public final HotStockAdapter host;
    public final HotStock stock;

    public HotStockClickListener(HotStockAdapter host, HotStock stock) {
        this.host = host;
        this.stock = stock;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(host.context, CompanyActivity.class);
        intent.putExtra("showBuyDialog", true);
        // For a company id of 0, a random backupStocks entry's id is used instead. This happens
        // only when stocks holds more than one entry and backupStocks is not empty; otherwise the
        // click starts nothing. With three backups, nextInt(3) picks index 0, 1 or 2.
        if (stock.getCompanyId() == 0) {
            if (host.stocks.size() > 1 && host.backupStocks.size() > 0) {
                Random r = new Random();
                intent.putExtra("companyId", host.backupStocks.get(r.nextInt(host.backupStocks.size())).getCompanyId());
                host.context.startActivity(intent);
            }
        } else {
            intent.putExtra("companyId", stock.getCompanyId());
            host.context.startActivity(intent);
        }
    }
}
