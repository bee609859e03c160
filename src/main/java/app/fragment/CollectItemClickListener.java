/*
 * Opens CompanyCollectActivity for one Collect item when its view is tapped, passing that item's
 * company id as the companyId extra and starting the activity through the held
 * StockMarketFragment.
 */
package app.fragment;

import android.content.Intent;
import android.view.View;

import com.pelvavik.baogu.activity.CompanyCollectActivity;
import com.pelvavik.baogu.entity.Collect;

public class CollectItemClickListener implements View.OnClickListener {
    public final StockMarketFragment homeFragment;
    public final Collect collect;

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(view.getContext(), CompanyCollectActivity.class);
        intent.putExtra("companyId", collect.getCompanyId());
        homeFragment.startActivity(intent);
    }

    public CollectItemClickListener(StockMarketFragment homeFragment, Collect collect) {
        this.homeFragment = homeFragment;
        this.collect = collect;
    }
}
