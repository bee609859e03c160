/*
 * Scroll view that reports its scroll position to one optional listener in two forms: a scaled
 * offset after every draw and the raw offsets on each scroll change. Flings run at reduced speed.
 */
package com.pelvavik.baogu.component;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MineScrollView extends ScrollView {

    public OnScrollListener scrollListener;

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // This is reported after each draw, not only on scroll, so the listener also gets a value
        // on redraws. The offset is scaled, e.g. scrollY 200 becomes 130.
        final OnScrollListener listener = this.scrollListener;
        if (listener == null) {
            return;
        }

        final float scrollY = getScrollY() * 0.65f;
        listener.onMineScrollViewScrollChanged(scrollY);
    }

    public MineScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Flings are slowed down to a quarter of their velocity
    @Override
    public void fling(int velocityY) {
        // Integer division truncates toward zero, e.g. a velocity of 1003 becomes 250 and -7
        // becomes -1.
        super.fling(velocityY / 4);
    }

    // Also hands the raw scroll change on, for listeners that follow scroll steps
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.scrollOritention(l, t, oldl, oldt);
        }
    }

    /**
     * Replaces any earlier listener; null stops both callbacks.
     */
    public void setOnScrollListener(OnScrollListener onScrollListener) {
        scrollListener = onScrollListener;
    }

    /**
     * Both methods have empty defaults, so a listener implements only the one it needs.
     */
    public interface OnScrollListener {
        default void onMineScrollViewScrollChanged(float y) {
        }

        default void scrollOritention(int l, int t, int oldl, int oldt) {
        }
    }
}
