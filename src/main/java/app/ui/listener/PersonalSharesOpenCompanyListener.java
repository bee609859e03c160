/*
 * Opens the shares main screen for the company behind a tapped row in the owned-shares list,
 * passing that company's id.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelvavik.baogu.entity.PersonalShareBean;
import com.pelvavik.baogu.new_activity.PersonalSharesActivity;
import com.pelvavik.baogu.new_activity.SharesMainActivity;

public class PersonalSharesOpenCompanyListener implements OnItemClickListener {
    private final PersonalSharesActivity activity;

    public PersonalSharesOpenCompanyListener(PersonalSharesActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //打开公司详情界面
        PersonalShareBean.SharesInfo shares = activity.ownerAdapter.getItem(position);
        // The row comes from ownerAdapter, unlike the manage list listener, which reads
        // manageAdapter. A null row opens nothing.
        if (shares != null) {
            Intent companyDetailIntent = new Intent(
                    activity.getApplicationContext(),
                    SharesMainActivity.class);
            String companyId = shares.getCompanyId();
            // SharesMainActivity is opened with the key companyId here, as it is from the manage
            // list and from search.
            companyDetailIntent.putExtra("companyId", companyId);
            activity.startActivity(companyDetailIntent);
        }
    }
}
