/*
 * Handles taps in the collect screen's checking list. Only rows whose state is 1 open
 * CompanyCollectActivity, with the company id and a "checking" extra set to true, and taps on rows
 * in any other state do nothing. The position indexes activity.checkingCompanyList directly.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelvavik.baogu.activity.CollectActivity;
import com.pelvavik.baogu.activity.CompanyCollectActivity;

public class CollectItemClickListener implements OnItemClickListener {

    public final CollectActivity activity;

    public CollectItemClickListener(CollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (activity.checkingCompanyList.get(position).getState() == 1) {
            Intent intent = new Intent(view.getContext(), CompanyCollectActivity.class);
            intent.putExtra("companyId", activity.checkingCompanyList.get(position).getCompanyId());
            intent.putExtra("checking", true);
            activity.startActivity(intent);
        }
    }

}
