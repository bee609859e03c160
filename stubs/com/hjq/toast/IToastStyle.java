// Stand-in for the unserved ToastUtils library (com.hjq.toast): the look a styled toast takes.
package com.hjq.toast;

public interface IToastStyle {
    int getGravity();
    int getXOffset();
    int getYOffset();
    int getZ();
    int getCornerRadius();
    int getBackgroundColor();
    int getTextColor();
    float getTextSize();
    int getMaxLines();
    int getPaddingStart();
    int getPaddingTop();
    int getPaddingEnd();
    int getPaddingBottom();
}
