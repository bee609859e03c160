/*
 * Reacts to rank-tab changes by showing the "more" footer for every tab except rb_1. A repeat tap
 * on rb_2 flips its sort tag and arrow icon. The checked id is then recorded, and ranks are
 * reloaded with the checked button's tag as the type.
 */
package market.main.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RadioButton;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.FlowRadioGroup;

import app.presenter.SharesRankPresenter;

public class RankTabCheckListener implements FlowRadioGroup.OnCheckedChangeListener {
    public final MarketMainFragment fragment;

    @Override
    public void onCheckedChanged(FlowRadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_1) {
            fragment.footerView.setVisibility(View.GONE);
        } else {
            fragment.footerView.setVisibility(View.VISIBLE);
        }
        //再次点击同一排序项时切换升降序
        if (checkedId == R.id.rb_2 && fragment.lastCheckedTabId == checkedId) {
            RadioButton rb = fragment.tabGroup.findViewById(R.id.rb_2);
            int lastTag = Integer.parseInt(rb.getTag().toString());
            rb.setTag(String.valueOf(lastTag == 2 ? 3 : 2));
            int resId = lastTag == 2 ?
                    R.drawable.rb_multiple_order_down : R.drawable.rb_multiple_order_up;
            //设置Drawable的大小
            Drawable collectDrawable = fragment.activity.getDrawable(resId);
            if (collectDrawable != null) {
                collectDrawable.setBounds(0, 0, fragment.getResources().getDimensionPixelSize(R.dimen.dp_14),
                        fragment.getResources().getDimensionPixelSize(R.dimen.dp_14));
                rb.setCompoundDrawables(null, null, collectDrawable, null);
            }
        }
        // Recorded before the request so the next tap compares against this tab. The request below
        // reads rb_2's tag after any flip, so it loads the new sort order.
        fragment.lastCheckedTabId = checkedId;
        ((SharesRankPresenter) fragment.presenter).loadSharesRank(Integer.parseInt(fragment.tabGroup.findViewById(checkedId).getTag().toString()));
    }

    public RankTabCheckListener(MarketMainFragment fragment) {
        this.fragment = fragment;
    }
}
