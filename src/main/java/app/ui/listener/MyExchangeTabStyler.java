/*
 * Supplies the look of the exchange screen's tab selector. New tabs get bold text at dp_17,
 * padding and colours. Index 0 starts selected and dark, and the others start light. On each
 * switch the colours are swapped between the old tab and the new one.
 */
package app.ui.listener;

import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.MyTabSelector;
import com.pelvavik.baogu.new_activity.MyExchangeActivity;

public class MyExchangeTabStyler
        implements MyTabSelector.TabSelectorStyle
{
    private final MyExchangeActivity activity;

    public MyExchangeTabStyler(MyExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getIndicatorMode() {
        // This mode value is passed through to MyTabSelector as it is.
        return 10001;
    }

    @Override
    public int getInitialIndex() {
        // This must stay in line with decorateTab, which colours only index 0 as selected.
        return 0;
    }

    @Override
    public int getIndicatorDrawable() {
        return R.drawable.bg_rect_color_1d2023_with_corner_2_shape;
    }

    @Override
    public int canSwitchTab(TextView previousTab, TextView newTab) {
        // The tab being left gets the light colour and the new tab gets the dark one; returning 1
        // lets the switch go ahead.
        previousTab.setTextColor(activity.getApplicationContext().getColor(R.color.colorB0BFCC));
        newTab.setTextColor(activity.getApplicationContext().getColor(R.color.color1D2023));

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
        textView.getPaint().setFakeBoldText(true);
        // The dp_17 dimension is read as whole pixels and applied in COMPLEX_UNIT_PX, so it is not
        // scaled a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.dp_17));
        if (index == 0) {
            textView.setTextColor(activity.getApplicationContext().getColor(R.color.color1D2023));
        } else {
            textView.setTextColor(activity.getApplicationContext().getColor(R.color.colorB0BFCC));
        }
        // Horizontal padding is dp_30 and vertical padding is dp_15, each read as a pixel size.
        textView.setPadding(activity.getResources().getDimensionPixelSize(R.dimen.dp_30),
                activity.getResources().getDimensionPixelSize(R.dimen.dp_15),
                activity.getResources().getDimensionPixelSize(R.dimen.dp_30),
                activity.getResources().getDimensionPixelSize(R.dimen.dp_15));
    }
}
