/*
 * Supplies the tab style for the label detail screen's MyTabSelector: a drawable indicator, tabs
 * of a fixed width from dp_107, tab 0 selected first, and selection shown by text colour,
 * colorFDC10A for the selected tab and color1D2023 for the rest.
 */
package app.ui.listener;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.MyTabSelector;
import com.pelvavik.baogu.new_activity.LabelDetailActivity;

public class LabelTabSelectorListener implements MyTabSelector.TabSelectorStyle {
    public final LabelDetailActivity activity;

    public LabelTabSelectorListener(LabelDetailActivity labelDetailActivity) {
        this.activity = labelDetailActivity;
    }

    @Override
    public int getIndicatorMode() {
        return 10001;
    }

    @Override
    public int getIndicatorDrawable() {
        return R.drawable.shape_tab_index;
    }

    @Override
    public void decorateIndicatorParams(RelativeLayout.LayoutParams indicatorParams) {

    }

    @Override
    public void decorateTab(TextView tab, int position) {
        // Only the tab at getInitialIndex, which is 0, starts in the selected colour.
        tab.setTextColor(position == this.getInitialIndex() ? this.activity.getApplicationContext().getColor(R.color.colorFDC10A) : this.activity.getApplicationContext().getColor(R.color.color1D2023));
    }

    @Override
    public void decorateTabParams(RelativeLayout.LayoutParams tabParams, int position) {
        tabParams.width = this.activity.getResources().getDimensionPixelSize(R.dimen.dp_107);
    }

    @Override
    public int getInitialIndex() {
        return 0;
    }

    @Override
    public int canSwitchTab(TextView currentTab, TextView nextTab) {
        // On each call the colours move from the current tab to the next one and the method
        // returns 1 without inspecting either tab.
        nextTab.setTextColor(this.activity.getApplicationContext().getColor(R.color.colorFDC10A));
        currentTab.setTextColor(this.activity.getApplicationContext().getColor(R.color.color1D2023));
        return 1;
    }
}
