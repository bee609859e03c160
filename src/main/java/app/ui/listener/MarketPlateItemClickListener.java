/*
 * Opens the label detail screen when a row of the market plate list is tapped, passing the plate's
 * id along.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelvavik.baogu.entity.MarketMainSharePlateBean;
import com.pelvavik.baogu.new_activity.LabelDetailActivity;
import com.pelvavik.baogu.new_activity.MarketPlateActivity;

public class MarketPlateItemClickListener implements OnItemClickListener {
    private final MarketPlateActivity activity;

    public MarketPlateItemClickListener(MarketPlateActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is read by position from the activity's plateAdapter, not from the adapter
        // argument. A null item leaves the tap with no effect.
        MarketMainSharePlateBean.SharePlateInfo sharePlate = activity.plateAdapter.getItem(position);
        if(sharePlate!=null)
        {
            //跳转标签详情
            Intent companyDetailIntent = new Intent(
                    activity.getApplicationContext(),
                    LabelDetailActivity.class);
            String labelId = sharePlate.getId();
            // The key labelId is the same one the search results use when they open this screen.
            companyDetailIntent.putExtra("labelId", labelId);
            activity.startActivity(companyDetailIntent);

        }
    }
}
