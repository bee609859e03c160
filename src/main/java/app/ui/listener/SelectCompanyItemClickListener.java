/*
 * Single selection for SelectCompanyActivity's companyAdapter. Tapping a row marks every row with
 * the same company id as selected, clears all others, then redraws the list.
 */
package app.ui.listener;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelvavik.baogu.entity.CompanyBindingDataBean;
import com.pelvavik.baogu.new_activity.SelectCompanyActivity;

public class SelectCompanyItemClickListener implements OnItemClickListener {

    public final SelectCompanyActivity activity;

    public SelectCompanyItemClickListener(SelectCompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
        CompanyBindingDataBean.CompanyBindingDataInfo item = activity.companyAdapter.getItem(i);
        if (item != null) {
            String selectedId = item.getCompanyId();
            for (CompanyBindingDataBean.CompanyBindingDataInfo info : activity.companyAdapter.getData()) {
                // Rows are matched by id, so rows that share an id are all selected. An empty or
                // null id selects nothing; tapping such a row clears every selection.
                info.setSelected(!TextUtils.isEmpty(selectedId) && selectedId.equals(info.getCompanyId()));
            }
            activity.companyAdapter.notifyDataSetChanged();
        }
    }
}
