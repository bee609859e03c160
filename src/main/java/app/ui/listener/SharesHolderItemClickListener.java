/*
 * Opens PersonalInformationActivity for the holder in the tapped row of SharesMainActivity's
 * holderAdapter. The member id is passed as the "memberId" extra.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelvavik.baogu.entity.SharesHolderBean;
import com.pelvavik.baogu.new_activity.PersonalInformationActivity;
import com.pelvavik.baogu.new_activity.SharesMainActivity;

public class SharesHolderItemClickListener implements OnItemClickListener {

    public final SharesMainActivity activity;

    public SharesHolderItemClickListener(SharesMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        // The row is looked up in the activity's holderAdapter rather than the adapter argument. A
        // null item opens nothing.
        SharesHolderBean.SharesHolderInfo item = activity.holderAdapter.getItem(position);
        if (null != item) {
            Intent intent = new Intent(activity.getApplicationContext(), PersonalInformationActivity.class);
            intent.putExtra("memberId", item.getMemberId());
            activity.startActivity(intent);
        }
    }
}
