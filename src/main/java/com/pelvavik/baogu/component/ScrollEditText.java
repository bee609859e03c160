/*
 * An edit text that, while it has focus, stops its parent from taking over touch gestures, so a
 * scrolling container does not claim drags meant for the text.
 */
package com.pelvavik.baogu.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

public class ScrollEditText extends AppCompatEditText {
    public boolean focused;

    public ScrollEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // focused is kept current only by this listener. A later setOnFocusChangeListener call
        // would replace it and leave the flag stuck.
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                focused = hasFocus;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Runs on every touch before normal handling. When the field is unfocused it passes false,
        // so the parent may intercept again.
        getParent().requestDisallowInterceptTouchEvent(focused);
        return super.onTouchEvent(event);
    }
}
