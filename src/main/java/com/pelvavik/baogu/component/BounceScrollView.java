/*
 * Lets the first child be dragged past the top or bottom scroll edge and springs it back when the
 * finger lifts. `onFinishInflate` picks up the first child as `contentView`. Each `ACTION_MOVE` at
 * either edge saves the child's bounds once, then shifts the child by half the finger movement.
 * `ACTION_UP` or `ACTION_CANCEL` animates the child back and restores the saved bounds. The
 * gesture state lives in `lastY`, `hasMoved` and `originalRect` and carries across touch events.
 */
package com.pelvavik.baogu.component;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;

import androidx.core.widget.NestedScrollView;

public class BounceScrollView extends NestedScrollView {

    // 拉伸滑动前的位置
    public Rect originalRect = new Rect();

    // 手指拖动时的临时坐标
    public float lastY;

    // 是否已触动
    public boolean hasMoved = false;

    // 下拉的内容区域
    public View contentView;

    public BounceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no child there is nothing to stretch, so the view scrolls normally.
        if (contentView == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // An empty rect means no stretch happened in this gesture, so there is nothing to
                // return.
                if (!originalRect.isEmpty()) {
                    // 弹回动画
                    TranslateAnimation animation = new TranslateAnimation(
                            0.0f, 0.0f,
                            contentView.getTop(), originalRect.top);
                    animation.setDuration(200);
                    contentView.startAnimation(animation);
                    // The layout is restored to the saved bounds at once. The 200 ms animation
                    // only draws the slide from the stretched top back to the original top.
                    contentView.layout(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom);
                    // Clearing the rect lets the next stretch record fresh bounds.
                    originalRect.setEmpty();
                }
                // The reset makes the first move of the next gesture produce no offset.
                hasMoved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                //  拉伸的距离
                float currentY = ev.getY();
                // The offset is positive when the finger moves up and negative when it moves down.
                int offsetY = (int) (lastY - currentY);
                // `ACTION_DOWN` is not handled, so `lastY` still holds the previous gesture's last
                // position on the first move. Forcing zero here avoids a jump.
                if (!hasMoved) {
                    offsetY = 0;
                }
                lastY = currentY;
                // This is the largest scroll offset. For example, a 1500 px child in a 1000 px
                // view gives 500.
                int top = contentView.getMeasuredHeight() - getHeight();
                int scrollY = getScrollY();
                // True when scrolled to the very top (0) or to the very bottom (the maximum
                // offset).
                boolean isTop = (scrollY == 0 || scrollY == top);
                if (isTop) {
                    if (originalRect.isEmpty()) {
                        originalRect.set(contentView.getLeft(), contentView.getTop(),
                                contentView.getRight(), contentView.getBottom());
                    }
                    // The child moves by half the finger delta. A finger drag of 40 px downward
                    // gives offsetY -40, so the child moves down by 20 px.
                    contentView.layout(contentView.getLeft(), contentView.getTop() - (offsetY / 2), contentView.getRight(), contentView.getBottom() - (offsetY / 2));
                }
                hasMoved = true;
                break;
        }
        // `super` still runs on every event, so normal scrolling and flinging continue alongside
        // the stretch.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // 内容区域布局
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }
}
