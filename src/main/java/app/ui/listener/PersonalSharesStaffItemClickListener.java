/*
 * Opens SharesMainActivity for the company in the tapped row of PersonalSharesActivity's
 * staffAdapter. The company id is passed as the "companyId" extra.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelvavik.baogu.entity.PersonalSharesStaffBean;
import com.pelvavik.baogu.new_activity.PersonalSharesActivity;
import com.pelvavik.baogu.new_activity.SharesMainActivity;

public class PersonalSharesStaffItemClickListener implements OnItemClickListener {

    public final PersonalSharesActivity activity;

    public PersonalSharesStaffItemClickListener(PersonalSharesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
        // The row is looked up in the activity's staffAdapter rather than the adapter argument. A
        // null item opens nothing.
        PersonalSharesStaffBean.PersonalSharesStaffInfo item = activity.staffAdapter.getItem(i);
        if (null != item) {
            Intent intent = new Intent(activity.getApplicationContext(), SharesMainActivity.class);
            intent.putExtra("companyId", item.getCompanyId());
            activity.startActivity(intent);
        }
    }
}
