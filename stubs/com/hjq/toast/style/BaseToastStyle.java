// Stand-in for the unserved ToastUtils library (com.hjq.toast): base toast style, sizes in dp of the given context.
package com.hjq.toast.style;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;

import com.hjq.toast.IToastStyle;

public abstract class BaseToastStyle implements IToastStyle {
    private final Context context;

    public BaseToastStyle(Context context) {
        this.context = context;
    }

    protected int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    protected float sp2px(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    @Override public int getGravity() { return Gravity.CENTER; }
    @Override public int getXOffset() { return 0; }
    @Override public int getYOffset() { return 0; }
    @Override public int getZ() { return 30; }
    @Override public int getCornerRadius() { return dp2px(4); }
    @Override public float getTextSize() { return sp2px(14); }
    @Override public int getMaxLines() { return 5; }
    @Override public int getPaddingStart() { return dp2px(24); }
    @Override public int getPaddingTop() { return dp2px(16); }
    @Override public int getPaddingEnd() { return getPaddingStart(); }
    @Override public int getPaddingBottom() { return getPaddingTop(); }
}
