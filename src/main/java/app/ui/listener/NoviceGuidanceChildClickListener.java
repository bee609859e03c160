/*
 * Handles the buy button on rows of the guidance list. It opens the stock screen for that row's
 * company, asking it to show its buy dialog, and closes the guidance screen. Taps on other child
 * views are ignored.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.SharesMarketRankInfo;
import com.pelvavik.baogu.new_activity.NoviceGuidanceForShareActivity;
import com.pelvavik.baogu.new_activity.SharesMainActivity;

public class NoviceGuidanceChildClickListener implements OnItemChildClickListener {
    public final NoviceGuidanceForShareActivity activity;

    public NoviceGuidanceChildClickListener(NoviceGuidanceForShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.btn_buy:
                SharesMarketRankInfo item = activity.adapter.getItem(position);
                if (item != null) {
                    Intent intent = new Intent(activity.getApplicationContext(), SharesMainActivity.class);
                    // The target screen reads companyId to know which company to show and
                    // isShowBuyDialog to open the buy dialog at once.
                    intent.putExtra("companyId", item.getCompanyId());
                    intent.putExtra("isShowBuyDialog", true);
                    activity.startActivity(intent);
                    // Finishing the guidance screen takes it off the back stack, so Back from the
                    // stock screen does not return here.
                    activity.finish();
                }
                break;
        }
    }
}
