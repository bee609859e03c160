/*
 * Opens CompanyActivity for a tapped market item, passing the companyId of the entry at the same
 * position in the fragment's shares list, so that list must stay in step with the adapter's data.
 */
package app.fragment;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelvavik.baogu.activity.CompanyActivity;

public class CompanyItemClickListener implements OnItemClickListener {

    public final MarketFragment fragment;

    public CompanyItemClickListener(MarketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(fragment.activity, CompanyActivity.class);
        intent.putExtra("companyId", fragment.shares.get(position).getCompanyId());
        fragment.startActivity(intent);
    }
}
