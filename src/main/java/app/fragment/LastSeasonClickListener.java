/*
 * Opens RankingListLastActivity when the last-season header is clicked. It passes the fragment's
 * company id, its rankType under the key stockOrPlayer, incomeOrRate, and the previous fiscal
 * period taken from the loaded rank.
 */
package app.fragment;

import android.content.Intent;
import android.view.View;

import com.pelvavik.baogu.activity.RankingListLastActivity;

public class LastSeasonClickListener implements View.OnClickListener {

    public final RankingListFragment fragment;

    public LastSeasonClickListener(final RankingListFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.activity, RankingListLastActivity.class);
        intent.putExtra("companyId", fragment.companyId);
        intent.putExtra("stockOrPlayer", fragment.rankType);
        intent.putExtra("incomeOrRate", fragment.incomeOrRate);
        // rank is not null here because the header is only attached inside updateRankViews, after
        // its null check.
        intent.putExtra("preFiscal", fragment.rank.getPreFiscal());
        fragment.activity.startActivity(intent);
    }
}
