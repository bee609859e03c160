/*
 * Style settings for the personal information screen's MyTabSelector: a yellow rounded indicator,
 * bold 14dp tabs padded 30dp by 15dp, and a swap between the selected yellow and the unselected
 * dark text colour on each switch.
 */
package app.ui.listener;

import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.MyTabSelector;
import com.pelvavik.baogu.new_activity.PersonalInformationActivity;

public class TabStyleAdapter implements MyTabSelector.TabSelectorStyle {

    public final PersonalInformationActivity activity;

    public TabStyleAdapter(PersonalInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getIndicatorMode() {
        return 10001;
    }

    @Override
    public int getIndicatorDrawable() {
        return R.drawable.bg_rect_color_yellow_with_corner_4_shape;
    }

    @Override
    public int getInitialIndex() {
        // Tab 0 starts selected, which matches decorateTab colouring index 0 yellow and every
        // other tab dark.
        return 0;
    }

    @Override
    public void decorateIndicatorParams(RelativeLayout.LayoutParams params) {

    }

    @Override
    public void decorateTabParams(RelativeLayout.LayoutParams params, int index) {

    }

    @Override
    public void decorateTab(TextView tab, int index) {
        tab.getPaint().setFakeBoldText(true);
        // Size is set in pixels with COMPLEX_UNIT_PX because getDimensionPixelSize has already
        // converted the dimension.
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.dp_14));
        tab.setTextColor(activity.getApplicationContext().getColor(index == 0 ? R.color.colorFDC10A : R.color.color1D2023));
        tab.setPadding(
                activity.getResources().getDimensionPixelSize(R.dimen.dp_30),
                activity.getResources().getDimensionPixelSize(R.dimen.dp_15),
                activity.getResources().getDimensionPixelSize(R.dimen.dp_30),
                activity.getResources().getDimensionPixelSize(R.dimen.dp_15)
        );
    }

    @Override
    public int canSwitchTab(TextView previousTab, TextView currentTab) {
        previousTab.setTextColor(activity.getApplicationContext().getColor(R.color.color1D2023));
        currentTab.setTextColor(activity.getApplicationContext().getColor(R.color.colorFDC10A));
        return 1;
    }
}
