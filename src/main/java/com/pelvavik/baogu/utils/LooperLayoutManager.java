/*
 * Lays out a vertical list whose positions wrap modulo the item count. onLayoutChildren fills the
 * screen from the current first child. scrollVerticallyBy adds views at the edge about to come
 * into view, shifts all children, then recycles those that left. Both fill paths rely on children
 * being kept in top-to-bottom order.
 */
package com.pelvavik.baogu.utils;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 竖向循环列表：最后一项之后接着第一项，可以一直向下（或向上）滚动；相邻两项间隔 spacing 像素。
 */
public class LooperLayoutManager extends RecyclerView.LayoutManager {
    public final int spacing;

    public LooperLayoutManager(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        if (state.isPreLayout()) {
            return;
        }
        int startPosition = 0;
        int top = getPaddingTop();
        // A relayout resumes from the first child's position and top, so data changes do not jump
        // the list back to item 0; the modulo keeps the position valid if the count shrank.
        if (getChildCount() > 0) {
            View first = getChildAt(0);
            startPosition = Math.max(0, getPosition(first)) % getItemCount();
            top = getDecoratedTop(first);
        }
        detachAndScrapAttachedViews(recycler);
        // At most one copy of each item is placed per layout, even if the items do not fill the
        // height.
        for (int i = 0; i < getItemCount() && top < getHeight() - getPaddingBottom(); i++) {
            top = layoutBelow(recycler, (startPosition + i) % getItemCount(), top) + spacing;
        }
    }

    private int layoutBelow(RecyclerView.Recycler recycler, int position, int top) {
        View view = recycler.getViewForPosition(position);
        addView(view);
        measureChildWithMargins(view, 0, 0);
        int bottom = top + getDecoratedMeasuredHeight(view);
        layoutDecoratedWithMargins(view, getPaddingLeft(), top, getPaddingLeft() + getDecoratedMeasuredWidth(view), bottom);
        return bottom;
    }

    private int layoutAbove(RecyclerView.Recycler recycler, int position, int bottom) {
        View view = recycler.getViewForPosition(position);
        // Adding at index 0 keeps the children in top-to-bottom order.
        addView(view, 0);
        measureChildWithMargins(view, 0, 0);
        int top = bottom - getDecoratedMeasuredHeight(view);
        layoutDecoratedWithMargins(view, getPaddingLeft(), top, getPaddingLeft() + getDecoratedMeasuredWidth(view), bottom);
        return top;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int count = getItemCount();
        if (getChildCount() == 0 || count == 0) {
            return 0;
        }
        if (dy > 0) {
            View last = getChildAt(getChildCount() - 1);
            // Adds items below while the last bottom, after the move, would sit above the bottom
            // edge; for example, with dy 30, bottom 620 and height 640, 590 < 640, so an item goes
            // at 620 + spacing.
            while (getDecoratedBottom(last) - dy < getHeight() - getPaddingBottom()) {
                layoutBelow(recycler, (getPosition(last) + 1) % count, getDecoratedBottom(last) + spacing);
                last = getChildAt(getChildCount() - 1);
            }
        } else if (dy < 0) {
            View first = getChildAt(0);
            while (getDecoratedTop(first) - dy > getPaddingTop()) {
                // Wraps backwards: with 5 items, the one above position 0 is (0 - 1 + 5) % 5 = 4.
                layoutAbove(recycler, (getPosition(first) - 1 + count) % count, getDecoratedTop(first) - spacing);
                first = getChildAt(0);
            }
        }
        offsetChildrenVertical(-dy);
        // Going from the end keeps unvisited indices valid while views are removed.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (getDecoratedBottom(child) < 0 || getDecoratedTop(child) > getHeight()) {
                removeAndRecycleView(child, recycler);
            }
        }
        // The whole dy is always consumed, so scrolling never reaches an end.
        return dy;
    }

    /**
     * Index among the attached children of the first one still showing at the top.
     */
    public int findFirstVisibleChildIndex() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getDecoratedBottom(getChildAt(i)) > getPaddingTop()) {
                return i;
            }
        }
        // Returns 0 when no child reaches below the top padding, including when there are no
        // children.
        return 0;
    }
}
