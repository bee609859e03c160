/*
 * Moves the ranking ViewPager2 to match the checked tab: rb_1 selects page 0 and any other id
 * selects page 1.
 */
package app.ui.listener;

import androidx.viewpager2.widget.ViewPager2;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.FlowRadioGroup;
import com.pelvavik.baogu.new_activity.RankingActivity;

public class RankingTabCheckListener implements FlowRadioGroup.OnCheckedChangeListener {

    public final RankingActivity activity;

    public RankingTabCheckListener(RankingActivity rankingActivity) {
        this.activity = rankingActivity;
    }

    @Override
    public void onCheckedChanged(FlowRadioGroup flowRadioGroup, int checkedId) {
        // Rechecking the id already cached in radioId returns before pendingFlag is touched.
        if (this.activity.radioId == checkedId) {
            return;
        }

        ViewPager2 viewPager = this.activity.viewPager;
        if (viewPager != null && this.activity.pendingFlag) {
            // 防止重复触发
            this.activity.pendingFlag = false;
            // The page change fires RankingPageChangeListener, which sees pendingFlag false, sets
            // it back to true and leaves the radio group alone.
            viewPager.setCurrentItem(checkedId == R.id.rb_1 ? 0 : 1);
        } else {
            this.activity.pendingFlag = true;
        }

        // 缓存
        this.activity.radioId = checkedId;
    }
}
