/*
 * Keeps the exchange screen's tab selector in step with its ViewPager2 by moving the selector to
 * each page the pager selects.
 */
package app.ui.listener;

import androidx.viewpager2.widget.ViewPager2;

import com.pelvavik.baogu.component.MyTabSelector;
import com.pelvavik.baogu.new_activity.MyExchangeActivity;

public class MyExchangeTabPageListener
        extends ViewPager2.OnPageChangeCallback
{
    private final MyExchangeActivity activity;

    public MyExchangeTabPageListener(MyExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        MyTabSelector tabSelector = activity.tabSelector;
        if (tabSelector != null &&
                !activity.tabSwitching) {
            // tabSwitching is true only while setIndex runs.
            activity.tabSwitching = true;
            tabSelector.setIndex(position);
            activity.tabSwitching = false;
        } else {
            // This path runs when there is no selector or the flag is already set. It sets the
            // flag and leaves it set.
            activity.tabSwitching = true;
        }
    }
}
