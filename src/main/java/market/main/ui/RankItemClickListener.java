/*
 * Opens the company main screen for a tapped rank row, passing the row's company id. The item is
 * fetched from the fragment's rankAdapter by position, and any item that is not a
 * SharesMarketRankInfo is ignored.
 */
package market.main.ui;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelvavik.baogu.entity.QuickMultipleEntity;
import com.pelvavik.baogu.entity.SharesMarketRankInfo;
import com.pelvavik.baogu.new_activity.SharesMainActivity;

public class RankItemClickListener implements OnItemClickListener {
    public final MarketMainFragment fragment;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        QuickMultipleEntity item = fragment.rankAdapter.getItem(position);
        // The rank list holds QuickMultipleEntity items of possibly several kinds, so only rank
        // rows carry a company id to open.
        if (item instanceof SharesMarketRankInfo) {
            SharesMarketRankInfo rankInfo = (SharesMarketRankInfo) item;
            Intent intent = new Intent(fragment.getActivity(), SharesMainActivity.class);
            intent.putExtra("companyId", rankInfo.getCompanyId());
            fragment.startActivity(intent);
        }
    }

    public RankItemClickListener(MarketMainFragment fragment) {
        this.fragment = fragment;
    }
}
