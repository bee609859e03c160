/*
 * Handles taps on child views in a ManageFragment list. The tapped row's company id is read from
 * host.editList at the same position, so that list must stay in step with the adapter's rows. The
 * unfinished-status view opens EditCompanyActivity with the id as the "companyId" extra, and any
 * other child view goes to ManageFragment.openCompany.
 */
package app.fragment;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.activity.EditCompanyActivity;

public class CompanyChildClickListener implements OnItemChildClickListener {
    public final ManageFragment host;

    public CompanyChildClickListener(ManageFragment host) {
        this.host = host;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int companyId = host.editList.get(position).getCompanyId();
        if(view.getId() == R.id.tv_status_not_finish)
        {
            Intent intent = new Intent(view.getContext(), EditCompanyActivity.class);
            intent.putExtra("companyId", companyId);
            host.startActivity(intent);
        }
        else {
            ManageFragment.openCompany(host, companyId);
        }
    }
}
