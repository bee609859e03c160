/*
 * Keeps LabelDetailActivity's tab selector in step with the ViewPager2 page, using the activity's
 * switchTab flag so a selection is not echoed back.
 */
package app.ui.listener;

import androidx.viewpager2.widget.ViewPager2;

import com.pelvavik.baogu.new_activity.LabelDetailActivity;

public class LabelPageChangeListener extends ViewPager2.OnPageChangeCallback {

    public final LabelDetailActivity activity;

    public LabelPageChangeListener(LabelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // switchTab is raised around setIndex, so a page selection that arrives while it is true
        // takes the else branch instead of calling setIndex again. That branch leaves the flag
        // true.
        if (activity.tabSelector != null && !activity.switchTab) {
            activity.switchTab = true;
            activity.tabSelector.setIndex(position);
            activity.switchTab = false;
        } else {
            activity.switchTab = true;
        }
    }
}
