/*
 * Handles child-view clicks on rows of the host's release list. The not-finished tag opens
 * CreateProductActivity with the row's company id as "id" and its head URL as "head"; any other
 * child view opens the company.
 */
package app.fragment;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.activity.CreateProductActivity;
import com.pelvavik.baogu.entity.Task;

public class ReleaseTaskChildClickListener implements OnItemChildClickListener {
    public final ManageFragment host;

    public ReleaseTaskChildClickListener(ManageFragment host) {
        this.host = host;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes host.releaseList, so the adapter must show that list in the same
        // order.
        Task task = host.releaseList.get(position);
        int companyId = task.getCompanyId();
        String companyHeadUrl = task.getCompanyHeadUrl();
        if(view.getId() == R.id.tv_status_not_finish)
        {
            Intent intent = new Intent(view.getContext(), CreateProductActivity.class);
            intent.putExtra("id", companyId);
            intent.putExtra("head", companyHeadUrl);
            host.startActivity(intent);
        }
        else {
            ManageFragment.openCompany(host, companyId);
        }
    }
}
