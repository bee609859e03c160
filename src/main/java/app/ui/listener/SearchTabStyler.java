/*
 * Supplies the look of the search screen's tab selector. Every tab has the same dark colour at
 * dp_17, and the selected tab is marked by fake-bold text. Index 0 starts bold to match
 * getInitialIndex, and each switch moves the bold from the old tab to the new one.
 */
package app.ui.listener;

import android.text.TextPaint;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.MyTabSelector;
import com.pelvavik.baogu.new_activity.SearchActivity;

public class SearchTabStyler
        implements MyTabSelector.TabSelectorStyle
{
    private final SearchActivity activity;

    public SearchTabStyler(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getIndicatorMode() {
        return 10001;
    }

    @Override
    public int getInitialIndex() {
        return 0;
    }

    @Override
    public int getIndicatorDrawable() {
        // This drawable is used for the indicator under the selected tab.
        return R.drawable.shape_tab_index;
    }

    @Override
    public int canSwitchTab(TextView previousTab, TextView newTab) {
        // Only the boldness changes on a switch, because every tab keeps the same colour.
        // Returning 1 lets the switch go ahead.
        previousTab.getPaint().setFakeBoldText(false);
        newTab.getPaint().setFakeBoldText(true);
        return 1;
    }

    @Override
    public void decorateIndicatorParams(RelativeLayout.LayoutParams params) {

    }

    @Override
    public void decorateTabParams(RelativeLayout.LayoutParams params, int index) {

    }

    @Override
    public void decorateTab(TextView textView, int index) {
        // The dp_17 dimension is read as whole pixels and applied in COMPLEX_UNIT_PX, so it is not
        // scaled a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.dp_17));
        textView.setTextColor(activity.getApplicationContext().getColor(R.color.color1D2023));
        TextPaint paint = textView.getPaint();
        // Only index 0 starts bold, to match the initial index of 0 returned above.
        if (index == 0) {
            paint.setFakeBoldText(true);
        } else {
            paint.setFakeBoldText(false);
        }
        // Horizontal padding is dp_30 and vertical padding is dp_10.
        textView.setPadding(activity.getResources().getDimensionPixelSize(R.dimen.dp_30),
                activity.getResources().getDimensionPixelSize(R.dimen.dp_10),
                activity.getResources().getDimensionPixelSize(R.dimen.dp_30),
                activity.getResources().getDimensionPixelSize(R.dimen.dp_10));
    }
}
