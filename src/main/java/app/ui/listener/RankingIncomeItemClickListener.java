/*
 * Opens the company screen for a tapped income-ranking row. The row is read from the activity's
 * companyAdapter, not from the adapter argument.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelvavik.baogu.entity.QuickMultipleEntity;
import com.pelvavik.baogu.entity.RankCompanyIncomeInfo;
import com.pelvavik.baogu.new_activity.RankingLastSeasonActivity;
import com.pelvavik.baogu.new_activity.SharesMainActivity;

public class RankingIncomeItemClickListener implements OnItemClickListener {
    public final RankingLastSeasonActivity activity;

    public RankingIncomeItemClickListener(RankingLastSeasonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        QuickMultipleEntity quickMultipleEntity = activity.companyAdapter.getItem(position);
        // Only RankCompanyIncomeInfo rows open a company; any other row type is ignored.
        if (quickMultipleEntity instanceof RankCompanyIncomeInfo) {
            RankCompanyIncomeInfo rankCompanyIncomeInfo = (RankCompanyIncomeInfo) quickMultipleEntity;
            Intent intent = new Intent(activity.getApplicationContext(), SharesMainActivity.class);
            intent.putExtra("companyId", rankCompanyIncomeInfo.getCompanyId());
            // The clicked position is sent along with the company id.
            intent.putExtra("position", position);
            // Any result comes back to the activity's onActivityResult under request code 10000.
            activity.startActivityForResult(intent, 10000, null);
        }
    }
}
