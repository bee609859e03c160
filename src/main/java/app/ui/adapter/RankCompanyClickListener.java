/*
 * Opens CompanyActivity for the ranked company a row was bound to, passing its id as the companyId
 * extra and using the ShareRankAdapter's context.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.pelvavik.baogu.activity.CompanyActivity;
import com.pelvavik.baogu.entity.ShareRank;

public class RankCompanyClickListener implements View.OnClickListener {
    public final ShareRankAdapter adapter;
    public final ShareRank rank;

    public RankCompanyClickListener(ShareRankAdapter adapter, ShareRank rank) {
        this.adapter = adapter;
        this.rank = rank;
    }

    @Override
    public void onClick(View v) {
        // The rank was captured at bind time, so each rebind of a row installs a listener for the
        // new company.
        Intent intent = new Intent(adapter.context, CompanyActivity.class);
        intent.putExtra("companyId", rank.getCompanyId());
        adapter.context.startActivity(intent);
    }

}
