/*
 * Keeps the message screen's tab host in step with its ViewPager2 by moving the tab host to each
 * page the pager selects.
 */
package app.ui.listener;

import androidx.viewpager2.widget.ViewPager2;

import com.pelvavik.baogu.component.MyTabHostViewGroup;
import com.pelvavik.baogu.new_activity.MyMessageActivity;

public class MyMessageTabPageListener
        extends ViewPager2.OnPageChangeCallback {
    private final MyMessageActivity activity;

    public MyMessageTabPageListener(MyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        MyTabHostViewGroup tabHostGroup = activity.tabHostGroup;
        if (tabHostGroup != null &&
                !activity.tabSwitching) {
            // tabSwitching is true only while setIndex runs.
            activity.tabSwitching = true;
            tabHostGroup.setIndex(position);
            activity.tabSwitching = false;
        } else {
            // This path runs when there is no tab host or the flag is already set. It sets the
            // flag and leaves it set.
            activity.tabSwitching = true;
        }
    }
}
