/*
 * Opens the stock page for a tapped row of the fragment's second ranking list, passing that row's
 * company id under the key "companyId".
 */
package app.label.shares;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelvavik.baogu.entity.LabelShareRankBeanInfo;
import com.pelvavik.baogu.new_activity.SharesMainActivity;

public class SecondSharesClickListener implements OnItemClickListener {
    public final LabelSharesFragment fragment;

    public SecondSharesClickListener(LabelSharesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from fragment.secondAdapter rather than the adapter argument, so this listener
        // must stay attached to that adapter; a position with no item ends the tap without
        // navigating.
        LabelShareRankBeanInfo.LabelSharesInfo item = fragment.secondAdapter.getItem(position);
        if (item == null) {
            return;
        }
        Intent intent = new Intent(fragment.getContext(), SharesMainActivity.class);
        intent.putExtra("companyId", item.getCompanyId());
        fragment.startActivity(intent);
    }
}
