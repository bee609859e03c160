/*
 * An edit text that always keeps the cursor at the end of the text and ignores a tap that comes
 * within 500 ms of the previous one.
 */
package com.pelvavik.baogu.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class CaptchaEditText extends AppCompatEditText {

    public long lastClickTime = 0;

    public CaptchaEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Every selection change is forced back to the end, so the user cannot place the cursor
        // inside the text.
        setSelection(getText().length());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //防抖
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            long clickTime = System.currentTimeMillis();
            long dur = clickTime - lastClickTime;
            // The time is updated even for ignored taps, so a steady burst of quick taps keeps
            // being swallowed.
            lastClickTime = clickTime;
            // Taps at 1000 ms and 1300 ms give a gap of 300, so the second tap is consumed without
            // reaching the edit text.
            if (dur < 500) {
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
