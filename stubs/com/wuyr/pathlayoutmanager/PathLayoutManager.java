// Stand-in for the unserved PathLayoutManager library (com.wuyr.pathlayoutmanager): lays RecyclerView items along a Path.
package com.wuyr.pathlayoutmanager;

import android.animation.ValueAnimator;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** Items sit itemOffset pixels apart along the path; a vertical drag moves them along it. */
public class PathLayoutManager extends RecyclerView.LayoutManager {
    public static final int SCROLL_MODE_NORMAL = 0, SCROLL_MODE_OVERFLOW = 1, SCROLL_MODE_LOOP = 2;

    public interface OnItemSelectedListener {
        void onSelected(int position);
    }

    private PathMeasure measure;
    private float pathLength;
    private int itemOffset, scrollMode;
    private float offset;
    private boolean autoSelect, itemDirectionFixed;
    private OnItemSelectedListener listener;
    private ValueAnimator selecting;

    public PathLayoutManager(Path path, int itemOffset) {
        this.itemOffset = Math.max(1, itemOffset);
        updatePath(path);
    }

    public void updatePath(Path path) {
        measure = path == null ? null : new PathMeasure(path, false);
        pathLength = measure == null ? 0 : measure.getLength();
        requestLayout();
    }

    public void setItemOffset(int itemOffset) {
        if (itemOffset > 0 && itemOffset != this.itemOffset) {
            this.itemOffset = itemOffset;
            requestLayout();
        }
    }

    public void setScrollMode(int mode) { scrollMode = mode; requestLayout(); }
    public void setAutoSelect(boolean autoSelect) { this.autoSelect = autoSelect; }
    /** When fixed, items keep their own orientation instead of turning with the path. */
    public void setItemDirectionFixed(boolean fixed) { itemDirectionFixed = fixed; requestLayout(); }
    public void setOnItemSelectedListener(OnItemSelectedListener listener) { this.listener = listener; }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollVertically() { return true; }

    /** Distance along the path of the item at position, or NaN when it is off the path. */
    private float distanceOf(int position) {
        float d = position * itemOffset - offset;
        float total = getItemCount() * (float) itemOffset;
        if (scrollMode == SCROLL_MODE_LOOP && total > 0) d = ((d % total) + total) % total;
        return d >= 0 && d <= pathLength ? d : Float.NaN;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        if (measure != null) {
            float[] pos = new float[2], tan = new float[2];
            for (int i = 0; i < getItemCount(); i++) {
                float d = distanceOf(i);
                if (Float.isNaN(d)) continue;
                View child = recycler.getViewForPosition(i);
                addView(child);
                measureChildWithMargins(child, 0, 0);
                measure.getPosTan(d, pos, tan);
                int w = getDecoratedMeasuredWidth(child), h = getDecoratedMeasuredHeight(child);
                int left = Math.round(pos[0] - w / 2f), top = Math.round(pos[1] - h / 2f);
                layoutDecorated(child, left, top, left + w, top + h);
                child.setRotation(itemDirectionFixed ? 0 : (float) Math.toDegrees(Math.atan2(tan[1], tan[0])));
            }
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) removeAndRecycleView(holder.itemView, recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        float before = offset;
        offset += dy;
        if (scrollMode == SCROLL_MODE_NORMAL) offset = Math.max(0, Math.min(offset, Math.max(0, (getItemCount() - 1) * itemOffset)));
        onLayoutChildren(recycler, state);
        return Math.round(offset - before);
    }

    /** With auto select, once scrolling stops the item nearest the path's middle moves there and is reported. */
    @Override
    public void onScrollStateChanged(int state) {
        if (state != RecyclerView.SCROLL_STATE_IDLE || !autoSelect || measure == null || getItemCount() == 0) return;
        int best = -1;
        float bestGap = Float.MAX_VALUE;
        for (int i = 0; i < getItemCount(); i++) {
            float d = distanceOf(i);
            if (!Float.isNaN(d) && Math.abs(d - pathLength / 2) < bestGap) {
                bestGap = Math.abs(d - pathLength / 2);
                best = i;
            }
        }
        if (best < 0) return;
        final int selected = best;
        float shift = distanceOf(best) - pathLength / 2;
        if (selecting != null) selecting.cancel();
        selecting = ValueAnimator.ofFloat(offset, offset + shift);
        selecting.addUpdateListener(a -> {
            offset = (float) a.getAnimatedValue();
            requestLayout();
        });
        selecting.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (listener != null) listener.onSelected(selected);
            }
        });
        selecting.setDuration(250).start();
    }
}
