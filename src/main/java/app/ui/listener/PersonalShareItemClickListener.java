/*
 * Opens SharesMainActivity for the company in the tapped row of PersonalSharesActivity's
 * ownerForOthersAdapter. The company id is passed as the "companyId" extra.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelvavik.baogu.entity.PersonalShareBean;
import com.pelvavik.baogu.new_activity.PersonalSharesActivity;
import com.pelvavik.baogu.new_activity.SharesMainActivity;

public class PersonalShareItemClickListener implements OnItemClickListener {

    public final PersonalSharesActivity activity;

    public PersonalShareItemClickListener(PersonalSharesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
        // The row is looked up in the activity's ownerForOthersAdapter, not in the adapter
        // argument. A null item opens nothing.
        PersonalShareBean.SharesInfo item = activity.ownerForOthersAdapter.getItem(i);
        if (null != item) {
            Intent intent = new Intent(activity.getApplicationContext(), SharesMainActivity.class);
            intent.putExtra("companyId", item.getCompanyId());
            activity.startActivity(intent);
        }
    }
}
