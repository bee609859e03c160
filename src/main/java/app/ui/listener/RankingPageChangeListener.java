/*
 * Mirrors the selected ranking page onto the tab radio group, sharing the activity's pendingFlag
 * with RankingTabCheckListener so that each change made by one side is absorbed by the other
 * instead of bouncing back.
 */
package app.ui.listener;

import androidx.viewpager2.widget.ViewPager2;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.FlowRadioGroup;
import com.pelvavik.baogu.new_activity.RankingActivity;

public class RankingPageChangeListener extends ViewPager2.OnPageChangeCallback {

    public final RankingActivity activity;

    public RankingPageChangeListener(RankingActivity rankingActivity) {
        this.activity = rankingActivity;
    }

    @Override
    public void onPageSelected(int position) {
        FlowRadioGroup radioGroup = this.activity.radioGroup;
        if (radioGroup != null && this.activity.pendingFlag) {
            this.activity.pendingFlag = false;
            // Page 0 checks rb_1 and every other page checks rb_2.
            radioGroup.check(position == 0 ? R.id.rb_1 : R.id.rb_2);
        } else {
            this.activity.pendingFlag = true;
        }
    }
}
