/*
 * Keeps the personal information screen's tab selector in step with its ViewPager2, using the
 * activity's tabChanging flag around each move.
 */
package app.ui.listener;

import androidx.viewpager2.widget.ViewPager2;

import com.pelvavik.baogu.component.MyTabSelector;
import com.pelvavik.baogu.new_activity.PersonalInformationActivity;

public class PersonalInformationPageListener
        extends ViewPager2.OnPageChangeCallback
{
    private final PersonalInformationActivity activity;

    public PersonalInformationPageListener(PersonalInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        MyTabSelector tabSelector = activity.tabSelector;
        if (tabSelector != null &&
                !activity.tabChanging) {
            // tabChanging is true only while setIndex runs.
            activity.tabChanging = true;
            tabSelector.setIndex(position);
            activity.tabChanging = false;
        } else {
            // This path runs when there is no selector or the flag is already set. It sets the
            // flag and leaves it set.
            activity.tabChanging = true;
        }
    }
}
