/*
 * Opens the company screen for a tapped row in the collect screen's listed-stock list and passes
 * that row's company id as the "companyId" extra. The adapter position indexes
 * activity.listedStockList directly, so that list must stay in the adapter's order.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelvavik.baogu.activity.CollectActivity;
import com.pelvavik.baogu.activity.CompanyActivity;

public class CollectCompanyClickListener implements OnItemClickListener {

    public final CollectActivity activity;

    public CollectCompanyClickListener(CollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(view.getContext(), CompanyActivity.class);
        intent.putExtra("companyId", activity.listedStockList.get(position).getCompanyId());
        activity.startActivity(intent);
    }

}
