package app.fragment;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.activity.EditCompanyActivity;
import com.pelvavik.baogu.entity.Task;

/**
 * Handles child-view clicks on rows of the host's edit (修改信息) list.
 */
public class EditTaskChildClickListener implements OnItemChildClickListener {
    public final ManageFragment host;

    public EditTaskChildClickListener(ManageFragment host) {
        this.host = host;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Task task = host.editList.get(position);
        int companyId = task.getCompanyId();
        // The not-finished tag opens the company's edit screen; any other child view opens the
        // company.
        if (view.getId() == R.id.tv_status_not_finish) {
            Intent intent = new Intent(view.getContext(), EditCompanyActivity.class);
            intent.putExtra("companyId", companyId);
            host.startActivity(intent);
        } else {
            ManageFragment.openCompany(host, companyId);
        }
    }
}
