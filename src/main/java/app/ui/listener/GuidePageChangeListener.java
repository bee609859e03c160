/*
 * Keeps the guide page indicator radio group and the finish and go buttons in step with the
 * selected ViewPager2 page.
 */
package app.ui.listener;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.pelvavik.baogu.component.FlowRadioGroup;
import com.pelvavik.baogu.new_activity.GuidePageActivity;

public class GuidePageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final GuidePageActivity activity;

    public GuidePageChangeListener(GuidePageActivity guidePageActivity) {
        this.activity = guidePageActivity;
    }

    @Override
    public void onPageSelected(int position) {
        // The modulo keeps the index inside radioButtonIds even if the pager has more pages than
        // ids; with 3 ids, page 4 checks the second button.
        this.activity.radioGroup.check(
                this.activity.radioButtonIds[position % this.activity.radioButtonIds.length]
        );

        // Only the page equal to the last id index, e.g. page 2 with 3 ids, hides finish and shows
        // go.
        if (position == this.activity.radioButtonIds.length - 1) {
            this.activity.finishButton.setVisibility(View.INVISIBLE);
            this.activity.goButton.setVisibility(View.VISIBLE);
        } else {
            this.activity.finishButton.setVisibility(View.VISIBLE);
            this.activity.goButton.setVisibility(View.INVISIBLE);
        }
    }
}
