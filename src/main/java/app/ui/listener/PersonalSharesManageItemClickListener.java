/*
 * Opens the shares main screen for the company behind a tapped row in the personal shares manage
 * list, passing that company's id.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelvavik.baogu.entity.PersonalSharesManageBean;
import com.pelvavik.baogu.new_activity.PersonalSharesActivity;
import com.pelvavik.baogu.new_activity.SharesMainActivity;

public class PersonalSharesManageItemClickListener implements OnItemClickListener {
    private final PersonalSharesActivity activity;

    public PersonalSharesManageItemClickListener(PersonalSharesActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row is read by position from the activity's manageAdapter, not from the adapter
        // argument. A null row opens nothing.
        PersonalSharesManageBean.PersonalSharesManageInfo personalShare = activity.manageAdapter.getItem(position);
        if(personalShare!=null)
        {
            Intent companyDetailIntent = new Intent(
                    activity.getApplicationContext(),
                    SharesMainActivity.class);
            String companyId = personalShare.getCompanyId();
            // The key companyId is the same one the owner list and the search results use for
            // SharesMainActivity.
            companyDetailIntent.putExtra("companyId", companyId);
            activity.startActivity(companyDetailIntent);

        }
    }
}
