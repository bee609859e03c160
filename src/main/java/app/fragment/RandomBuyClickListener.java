/*
 * Opens CompanyActivity for a randomly chosen entry from the fragment's hot stock list, asks it to
 * show the buy dialog, then removes the guide. With a null or empty list, a click does nothing.
 */
package app.fragment;

import android.content.Intent;
import android.view.View;

import com.pelvavik.baogu.activity.CompanyActivity;
import com.pelvavik.baogu.entity.HotStock;

import java.util.Random;

public class RandomBuyClickListener implements View.OnClickListener {
    public final StockMarketFragment owner;

    @Override
    public void onClick(View v) {
        if (owner.hotStocks != null && owner.hotStocks.size() > 0) {
            // nextInt(size) returns 0 to size - 1, which is always a valid index.
            HotStock hotStock = owner.hotStocks.get(new Random().nextInt(owner.hotStocks.size()));
            Intent intent = new Intent(owner.getContext(), CompanyActivity.class);
            intent.putExtra("showBuyDialog", true);
            intent.putExtra("companyId", hotStock.getCompanyId());
            owner.startActivity(intent);
            owner.guideController.remove();
        }
    }

    public RandomBuyClickListener(StockMarketFragment owner) {
        this.owner = owner;
    }
}
