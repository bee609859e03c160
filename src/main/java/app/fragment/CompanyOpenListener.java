/*
 * Opens the company screen for a tapped child view in the market list. The company id comes from
 * the fragment's shares list at the tapped position, and the screen is told to show its buy dialog
 * only when the tapped child is the buy icon.
 */
package app.fragment;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.activity.CompanyActivity;

/**
 * item 的子 View 被点击后，进入公司页面
 */
public class CompanyOpenListener implements OnItemChildClickListener {
    private final MarketFragment fragment;

    public CompanyOpenListener(MarketFragment fragment) {this.fragment = fragment;}

    @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(fragment.activity, CompanyActivity.class);
        // position must index fragment.shares, the list both market adapters display, or get
        // throws.
        intent.putExtra("companyId", fragment.shares.get(position).getCompanyId());

        if (view.getId() == R.id.iv_buy)
            intent.putExtra("showBuyDialog", true);
        else
            intent.putExtra("showBuyDialog", false);

        fragment.startActivity(intent);
    }
}
