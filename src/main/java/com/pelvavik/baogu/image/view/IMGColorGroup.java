/*
 * Radio group whose children are read as colour radios. It returns the checked child's colour, or
 * checks the first child whose colour matches a given value.
 */
package com.pelvavik.baogu.image.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

public class IMGColorGroup extends RadioGroup {

    public IMGColorGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //获取选中的颜色
    public int getCheckColor() {
        IMGColorRadio colorRadio = (IMGColorRadio) findViewById(getCheckedRadioButtonId());
        if (colorRadio != null) {
            return colorRadio.getColor();
        }
        // -1 means nothing is checked, but a checked radio whose colour is -1 returns the same
        // value.
        return -1;
    }

    //设置默认选中的颜色
    public void setCheckColor(int color) {
        int count = getChildCount();
        // Every child is cast to IMGColorRadio. If no child matches, the checked state does not
        // change.
        for (int i = 0; i < count; i++) {
            IMGColorRadio colorRadio = (IMGColorRadio) getChildAt(i);
            if (colorRadio.getColor() == color) {
                colorRadio.setChecked(true);
                break;
            }
        }
    }
}
