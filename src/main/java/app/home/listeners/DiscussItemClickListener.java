/*
 * Opens a screen for a tapped entry in the fragment's discussion grid, choosing the screen by the
 * entry's type. Type 1 opens the label detail screen with the entry id as "labelId". Type 2 opens
 * the company shares screen with it as "companyId". Any other type opens the market plate screen
 * with no extras.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelvavik.baogu.entity.DiscussDataInfo;
import com.pelvavik.baogu.new_activity.LabelDetailActivity;
import com.pelvavik.baogu.new_activity.MarketPlateActivity;
import com.pelvavik.baogu.new_activity.SharesMainActivity;

public class DiscussItemClickListener implements OnItemClickListener {
    private final ProductMainFragment fragment;

    public DiscussItemClickListener(ProductMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The item is read by position from the fragment's discussAdapter, not from the adapter
        // argument; a null item does nothing.
        DiscussDataInfo item = fragment.discussAdapter.getItem(position);
        if (item != null) {
            Intent intent;
            if (item.getType() == 1) {
                intent = new Intent(fragment.getActivity(), LabelDetailActivity.class);
                intent.putExtra("labelId", item.getId());
                fragment.getContext().startActivity(intent, null);
            } else if (item.getType() == 2) {
                intent = new Intent(fragment.getActivity(), SharesMainActivity.class);
                intent.putExtra("companyId", item.getId());
                fragment.getContext().startActivity(intent, null);
            } else {
                Intent tradeIntent = new Intent(fragment.getActivity(), MarketPlateActivity.class);
                fragment.getContext().startActivity(tradeIntent, null);
            }
        }
    }
}
