/*
 * Opens PersonalInformationActivity for the staff member in the tapped row of SharesMainActivity's
 * staffAdapter. The member id is passed as the "memberId" extra.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelvavik.baogu.entity.SharesStaffBean;
import com.pelvavik.baogu.new_activity.PersonalInformationActivity;
import com.pelvavik.baogu.new_activity.SharesMainActivity;

public class SharesStaffItemClickListener implements OnItemClickListener {

    public final SharesMainActivity activity;

    public SharesStaffItemClickListener(SharesMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
        // The row is looked up in the activity's staffAdapter rather than the adapter argument. A
        // null item opens nothing.
        SharesStaffBean.ShareStaffInfo item = activity.staffAdapter.getItem(i);
        if (null != item) {
            Intent intent = new Intent(activity.getApplicationContext(), PersonalInformationActivity.class);
            intent.putExtra("memberId", item.getMemberId());
            // A null options bundle starts the activity with default options, the same as the
            // single-argument call.
            activity.startActivity(intent, null);
        }
    }
}
