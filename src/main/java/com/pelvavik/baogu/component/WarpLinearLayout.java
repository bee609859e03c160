/*
 * A FlowLayout whose layout params are always MarginLayoutParams, so children added in code
 * without params get wrap_content width and height with margins.
 */
package com.pelvavik.baogu.component;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 自动换行的布局：代码里 addView 的子 View 也按行排开。
 */
public class WarpLinearLayout extends FlowLayout {
    public WarpLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(LayoutParams p) {
        // Converts params of another type, keeping width and height and starting all margins at
        // zero.
        return new MarginLayoutParams(p);
    }

    @Override
    public boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
