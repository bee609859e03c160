/*
 * Opens a company's stock page when a price ranking row is tapped, reading the row from the
 * activity's price adapter rather than from the adapter passed in.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelvavik.baogu.entity.QuickMultipleEntity;
import com.pelvavik.baogu.entity.RankCompanyPriceInfo;
import com.pelvavik.baogu.new_activity.RankingLastSeasonActivity;
import com.pelvavik.baogu.new_activity.SharesMainActivity;

public class RankingPriceItemClickListener implements OnItemClickListener {
    private final RankingLastSeasonActivity activity;

    public RankingPriceItemClickListener(RankingLastSeasonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        QuickMultipleEntity entity = activity.priceAdapter.getItem(position);
        // Other entity kinds in the multi-type list take no action on tap; only company price rows
        // lead anywhere.
        if (entity instanceof RankCompanyPriceInfo) {
            RankCompanyPriceInfo priceInfo = (RankCompanyPriceInfo) entity;
            //点击进入公司详情

            Intent intent = new Intent(activity.getApplicationContext(),
                    SharesMainActivity.class);
            intent.putExtra("companyId", priceInfo.getCompanyId());
            // The row position and request code 10000 go with the launch, and any result for it
            // comes back under that code.
            intent.putExtra("position",position);
            activity.startActivityForResult(intent, 10000,null);
        }
    }
}
