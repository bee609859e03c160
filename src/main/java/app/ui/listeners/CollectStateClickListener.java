/*
 * Handles taps in the collecting list. A row with state 3 opens CompanyCollectActivity with its
 * company id and no "checking" extra, and other states are ignored. The position is read straight
 * from activity.collectingList, which must match the adapter.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelvavik.baogu.activity.CollectActivity;
import com.pelvavik.baogu.activity.CompanyCollectActivity;

public class CollectStateClickListener implements OnItemClickListener {

    public final CollectActivity activity;

    public CollectStateClickListener(CollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (activity.collectingList.get(position).getState() == 3) {
            Intent intent = new Intent(view.getContext(), CompanyCollectActivity.class);
            intent.putExtra("companyId", activity.collectingList.get(position).getCompanyId());
            activity.startActivity(intent);
        }
    }

}
