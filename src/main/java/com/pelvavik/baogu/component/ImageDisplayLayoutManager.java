/*
 * A RecyclerView layout manager that arranges items in two columns splitting the width value
 * MyApplication.cacheSize, and scrolls vertically only. onLayoutChildren measures every item and
 * records its rectangle in content coordinates in itemRects and the total height in contentHeight.
 * fillLayout then recycles children outside the window from scrollOffset to scrollOffset plus the
 * visible height, and adds those whose rectangles meet it. scrollVerticallyBy clamps the requested
 * distance to the content, updates scrollOffset and calls fillLayout, so these three methods share
 * itemRects, contentHeight and scrollOffset.
 */
package com.pelvavik.baogu.component;

import android.graphics.Rect;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvavik.baogu.utils.MyApplication;

/**
 * Describe:两列排列item的LayoutManager
 */
public class ImageDisplayLayoutManager extends RecyclerView.LayoutManager{
    public final String TAG = ImageDisplayLayoutManager.class.getSimpleName();
    // item的位置
    public SparseArray<Rect> itemRects = new SparseArray<>();
    // 已显示的item下标
    public SparseBooleanArray attachedItems = new SparseBooleanArray();
    // 内容的高，决定了可以上下滑动的距离
    public int contentHeight = 0;

    // 当前滚动过的距离
    public int scrollOffset;

    public ImageDisplayLayoutManager() {
        new SparseArray<>();
    }

    /**
     * Height left for items inside the top and bottom padding; fillLayout and the scroll clamp use
     * it as the window size.
     */
    public final int getVisibleHeight()
    {
        return getHeight() - getPaddingBottom() - getPaddingTop();
    }

    /**
     * 测量并记录所有item的位置
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state)
    {
        // 如果没有item，移除所有的childView后返回；处于preLayout，直接返回
        if (getItemCount() <= 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        if (state.isPreLayout()) return;
        super.onLayoutChildren(recycler, state);
        View view = null;

        // 移除所有的childView
        detachAndScrapAttachedViews(recycler);

        for (int j = 0; j < 58; j++) {

        }
        // 内容高同时作为竖直方向的偏移量
        contentHeight = 0;

        // Every adapter item is fetched, added and measured here, not only visible ones, because
        // each row's top depends on all the heights above it; fillLayout then recycles the ones
        // outside the window.
        for (int i = 0; i < getItemCount(); i++)
        {
            // 取出itemView并添加到RecyclerView上
            view = recycler.getViewForPosition(i);

            addView(view);

            // 测量view，左右各占一半宽度
            measureChildWithMargins(view,  MyApplication.cacheSize / 2, 0);

            // 用一个Rect 来记录子view的位置
            Rect frame;

            // 如果已经有存Rect，则使用存有的Rect，不再新建
            frame = itemRects.get(i);
            // Rects from earlier passes are reused and overwritten by set below.
            if (frame == null) {
                frame = new Rect();
            }

            calculateItemDecorationsForChild(view, new Rect());
            // 测量view的宽高
            getDecoratedMeasuredWidth(view);
            // The decorated height includes item decoration insets, so each frame is taller than
            // the raw child by its top and bottom insets.
            int height = getDecoratedMeasuredHeight(view);
            // Each pair shares a top edge, and contentHeight grows after the right item by the
            // taller of the pair. For example, left 200 and right 150 start the next pair at 200.
            // A last item without a right neighbour adds its own height.
            if (i % 2 == 0) {
                // 偶数项放在左列
                frame.set(0, contentHeight, MyApplication.cacheSize / 2, contentHeight + height);
                if (i == getItemCount() - 1) {
                    contentHeight += height;
                }
            } else {
                // 奇数项放在右列，之后换行
                frame.set(MyApplication.cacheSize / 2, contentHeight, MyApplication.cacheSize, contentHeight + height);
                // The left neighbour was stored on the previous iteration, so itemRects always
                // holds it here for odd i.
                contentHeight += Math.max(height, itemRects.get(i - 1).height());
            }

            // 将当前ItemView的区域记录下来
            itemRects.put(i, frame);

            // 将当前ItemView设置为未显示在屏幕中
            attachedItems.put(i, false);
        }
        // Frames are in content coordinates, and only fillLayout applies scrollOffset to place
        // them on screen.
        fillLayout(recycler, state);
    }


    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams()
    {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The window is in content coordinates: with scrollOffset 300 and visible height 800 it spans
     * 300 to 1100, and an item framed from 1000 to 1200 is placed with its top at 700 on screen.
     */
    public final void fillLayout(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // 如果没有item，直接返回
        if (getItemCount() <= 0 || state.isPreLayout()) return;

        // item滑动偏移量
        int itemOffsetY = scrollOffset;

        // 设置显示的区域
        Rect visibleRect = new Rect(0, itemOffsetY,
                getWidth() - getPaddingLeft() - getPaddingRight(), getVisibleHeight() + scrollOffset);
        // 摆放item所在的矩形区域
        Rect tempRect = new Rect();
        // 从后往前遍历所有的子view，回收已经被滑出屏幕的item
        for (int i = getChildCount() - 1; i >= 0; i--)
        {
            View child = getChildAt(i);
            tempRect.left = getDecoratedLeft(child);
            tempRect.top = getDecoratedTop(child);
            tempRect.right = getDecoratedRight(child);
            tempRect.bottom = getDecoratedBottom(child);
            // 如果view所在的位置和显示区域没有交集
            if (!Rect.intersects(visibleRect, tempRect))
            {
                // 回收位置超过屏幕的item
                attachedItems.put(getPosition(child), false);
                // The view goes back to the recycler, so a later getViewForPosition can reuse it.
                removeAndRecycleView(child, recycler);
            }
        }

        // Every adapter position is checked, so each fill costs time in proportion to the item
        // count rather than to the items on screen.
        for (int i = 0; i < getItemCount(); i++)
        {
            // 显示区域和当前item区域相交才显示
            if (Rect.intersects(visibleRect, itemRects.get(i))) {
                View view = recycler.getViewForPosition(i);

                // 测量
                measureChildWithMargins(view, MyApplication.cacheSize / 2,0);

                // 添加一个子view
                addView(view);

                // 按滚动距离摆放子view
                Rect rect = itemRects.get(i);
                // Subtracting itemOffsetY moves the content-space frame to its screen position;
                // left and right stay fixed because there is no horizontal scroll.
                layoutDecoratedWithMargins(view, rect.left, rect.top - itemOffsetY,
                        rect.right , rect.bottom- itemOffsetY );


                // 将这个item设置为已显示在列表中
                attachedItems.put(i, true);
            }

        }
        Log.e(TAG, "itemCount = " + getChildCount());

    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // 移除所有的itemView，并放入recycle缓存中
        detachAndScrapAttachedViews(recycler);
        Log.e(TAG, "dy =" + dy);

        // With contentHeight 2000 and visible height 800 the largest offset is 1200; at
        // scrollOffset 1150 a dy of 100 becomes 50, and at 30 a dy of -100 becomes -30. Content
        // shorter than the view makes the limit 0, so it does not scroll.
        int travel = dy;

        // 限制滑动越界
        if (scrollOffset + travel < 0){
            // 不能滑过顶部
            travel = -scrollOffset;
        }
        else if (scrollOffset + travel > Math.max(contentHeight - getVisibleHeight(), 0)) {
            // 不能滑过内容底部；内容不足一屏时不能下滑
            travel = Math.max(contentHeight - getVisibleHeight(), 0) - scrollOffset;
        }

        // 平移容器内的item
        offsetChildrenVertical(-travel);
        // 更新偏移量
        scrollOffset += travel;
        // 回收越界子view并填充新的子view
        fillLayout(recycler, state);
        // Returning the clamped distance tells RecyclerView how much was consumed, which is how it
        // detects reaching the top or bottom.
        return travel;
    }

    @Override
    public boolean canScrollHorizontally()
    {
        // The base implementation returns false, so RecyclerView sends no horizontal scrolls here.
        return super.canScrollHorizontally();

    }

    @Override
    public boolean canScrollVertically()
    {
        // Makes RecyclerView deliver vertical drags and flings to scrollVerticallyBy.
        return true;
    }

    /**
     * 横向移动
     * dx 横向移动的距离
     * recycler 子view的缓存，可以重用
     * state  全局的配置
     */
    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state)
    {
        // The base class returns 0, consuming no horizontal movement.
        return super.scrollHorizontallyBy(dx, recycler, state);
    }


}
