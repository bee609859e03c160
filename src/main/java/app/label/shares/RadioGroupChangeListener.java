/*
 * Switches and reloads the ranking tabs of LabelSharesFragment. A tap on a new button shows its
 * list and hides the other two. A repeat tap on the checked button resets that list to page 1 and
 * fetches again, and on rb_2 it also reverses the order. The fragment's checkedId keeps the last
 * button so the two cases can be told apart.
 */
package app.label.shares;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RadioButton;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.FlowRadioGroup;

public class RadioGroupChangeListener implements FlowRadioGroup.OnCheckedChangeListener {
    public final LabelSharesFragment fragment;

    public RadioGroupChangeListener(LabelSharesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(FlowRadioGroup group, int checkedId) {
        if (fragment.checkedId == checkedId) {
            RadioButton rb = fragment.radioGroup.findViewById(checkedId);
            // The sort code comes from the tapped button's tag, so every button needs a numeric
            // tag.
            int type = Integer.parseInt(rb.getTag().toString());
            if (checkedId == R.id.rb_2) {
                fragment.secondPage = 1;
                // The order flips between sort 2 and 3, e.g. tag "2" becomes "3" with the down
                // arrow, and that new tag is what SecondSharesLoadMoreListener pages with.
                type = type == 2 ? 3 : 2;
                rb.setTag(String.valueOf(type));
                Drawable drawableLeft = fragment.activity.getDrawable(type == 2 ? R.drawable.rb_multiple_order_up :
                        R.drawable.rb_multiple_order_down);
                if (drawableLeft != null) {
                    //设置图片的大小
                    drawableLeft.setBounds(0, 0, fragment.getResources().getDimensionPixelSize(R.dimen.dp_14),
                            fragment.getResources().getDimensionPixelSize(R.dimen.dp_14));
                    //设置图片在哪个位置（左上右下）
                    rb.setCompoundDrawables(null, null, drawableLeft, null);
                }
            } else if (checkedId == R.id.rb_1) {
                fragment.firstPage = 1;
            } else {
                // Any other button resets the third list's page.
                fragment.thirdPage = 1;
            }
            fragment.loadShares(type);
        } else {
            switch (checkedId) {
                case R.id.rb_1:
                    fragment.firstList.setVisibility(View.VISIBLE);
                    fragment.secondList.setVisibility(View.GONE);
                    fragment.thirdList.setVisibility(View.GONE);
                    break;
                case R.id.rb_2:
                    fragment.firstList.setVisibility(View.GONE);
                    fragment.secondList.setVisibility(View.VISIBLE);
                    fragment.thirdList.setVisibility(View.GONE);
                    break;
                case R.id.rb_3:
                    fragment.firstList.setVisibility(View.GONE);
                    fragment.secondList.setVisibility(View.GONE);
                    fragment.thirdList.setVisibility(View.VISIBLE);
                    break;
            }
        }

        // Recorded after handling, so the next tap compares against this button.
        fragment.checkedId = checkedId;
    }
}
