/*
 * Wraps NestedScrollView with an on/off switch for touch scrolling. While scrollingEnabled is
 * false, both interception and touch handling return false, so drags go to the children and the
 * view never scrolls from touch.
 */
package com.pelvavik.baogu.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class LockableNestedScrollView extends NestedScrollView {
    public boolean scrollingEnabled=true;
    public LockableNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits, so while scrolling is disabled super never sees the event and its
        // drag tracking is not updated.
        return this.scrollingEnabled&&super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return this.scrollingEnabled&&super.onTouchEvent(ev);
    }

    public void setScrollingEnabled(boolean scrollingEnabled) {
        this.scrollingEnabled = scrollingEnabled;
    }
}
