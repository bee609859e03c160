/*
 * ViewPager whose swiping stays disabled until setScanScroll(true); while scanScroll is false,
 * both touch hooks return false.
 */
package com.pelvavik.baogu.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {

    public boolean scanScroll = false;//表示是否能滚动，默认是不可以

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuiting skips the pager's own handling, so a disabled pager never claims the
        // gesture.
        return scanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scanScroll && super.onTouchEvent(ev);
    }

    public void setScanScroll(boolean isCanScroll){
        this.scanScroll = isCanScroll;
    }
}
