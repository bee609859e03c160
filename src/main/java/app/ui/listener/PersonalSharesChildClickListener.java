/*
 * Handles the state button on the personal shares list. Only when an item's isFollow is 2 does it
 * set isFollow to 1, redraw the list at once and then ask the presenter to send the change. Any
 * other value leaves the tap with no effect.
 */
package app.ui.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.PersonalSharesManageBean;
import com.pelvavik.baogu.new_activity.PersonalSharesActivity;

import app.presenter.DetailPresenter;

public class PersonalSharesChildClickListener implements OnItemChildClickListener {
    public final PersonalSharesActivity activity;

    public PersonalSharesChildClickListener(PersonalSharesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        if (view.getId() == R.id.btn_state) {
            PersonalSharesManageBean.PersonalSharesManageInfo item = activity.manageAdapter.getItem(position);
            if (item != null) {
                if (item.getIsFollow() == 2) {
                    // The local change and redraw happen before the request, so the button updates
                    // without waiting for the server.
                    item.setIsFollow(1);
                    activity.manageAdapter.notifyDataSetChanged();
                    ((DetailPresenter) activity.presenter).fetchData(item.getCompanyId(), 1, position);
                }
            }
        }
    }
}
