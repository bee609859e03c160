/*
 * Handles btn_state taps on staffAdapter rows. For an item whose isFollow is 2, it sets isFollow
 * to 1, refreshes the list at once, then calls DetailPresenter.fetchData with the company id, 1
 * and the row position.
 */
package app.ui.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.PersonalSharesStaffBean;
import com.pelvavik.baogu.new_activity.PersonalSharesActivity;

import app.presenter.DetailPresenter;

public class PersonalSharesStateClickListener implements OnItemChildClickListener {

    public final PersonalSharesActivity activity;

    public PersonalSharesStateClickListener(PersonalSharesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
        if (view.getId() == R.id.btn_state) {
            PersonalSharesStaffBean.PersonalSharesStaffInfo item = activity.staffAdapter.getItem(i);
            if (item != null) {
                // Only isFollow 2 goes on. Any other value returns, so once a row is 1, repeated
                // taps send nothing.
                if (item.getIsFollow() != 2) {
                    return;
                }
                item.setIsFollow(1);
                // The row is updated locally before the request is sent. The position i is passed
                // along with the request.
                activity.staffAdapter.notifyDataSetChanged();
                ((DetailPresenter) activity.presenter).fetchData(item.getCompanyId(), 1, i);
            }
        }
    }
}
