/*
 * Handles taps on the follow icon in the income ranking list. It marks the tapped company as
 * followed in the adapter at once, then asks the presenter to load that company's shares overview,
 * passing the list position along.
 */
package app.ui.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.QuickMultipleEntity;
import com.pelvavik.baogu.entity.RankCompanyIncomeInfo;
import com.pelvavik.baogu.new_activity.RankingLastSeasonActivity;

import app.presenter.RankingLastSeasonPresenter;

public class RankingItemChildClickListener implements OnItemChildClickListener {
    public final RankingLastSeasonActivity activity;

    public RankingItemChildClickListener(RankingLastSeasonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (view.getId() == R.id.iv_follow) {
            QuickMultipleEntity quickMultipleEntity = activity.companyAdapter.getItem(position);
            // Rows of other entity types in the mixed list are ignored, as are taps on any child
            // view other than the follow icon.
            if (quickMultipleEntity instanceof RankCompanyIncomeInfo) {
                RankCompanyIncomeInfo rankCompanyIncomeInfo = (RankCompanyIncomeInfo) quickMultipleEntity;
                // The row is updated and redrawn before the presenter call, so the follow state
                // shows without waiting for the request.
                rankCompanyIncomeInfo.setFollow(1);
                activity.companyAdapter.notifyItemChanged(position);
                ((RankingLastSeasonPresenter) activity.presenter).loadSharesOverview(rankCompanyIncomeInfo.getCompanyId(), 1, position);
            }
        }
    }
}
