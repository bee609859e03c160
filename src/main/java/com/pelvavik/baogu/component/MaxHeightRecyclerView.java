/*
 * Caps a RecyclerView's height at the screen height minus an offset given in XML, with a default
 * of 400 pixels. The cap is computed once in the constructor, and onMeasure rewrites the height
 * spec before passing it to RecyclerView.
 */
package com.pelvavik.baogu.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvavik.baogu.R;

public class MaxHeightRecyclerView extends RecyclerView {

    public int maxHeight;
    public MaxHeightRecyclerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.maxHeightRecyclerViewAttrs);
        int maxHeightOffset = array.getLayoutDimension(R.styleable.maxHeightRecyclerViewAttrs_maxHeightOffset, 400);
        array.recycle();
        // Example: with heightPixels 2000 and offset 400, maxHeight is 1600. If the offset is at
        // least the screen height, maxHeight is 0 or less and onMeasure leaves the spec unchanged.
        maxHeight = context.getResources().getDisplayMetrics().heightPixels - maxHeightOffset;
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        if (maxHeight > 0) {
            // Bounds the height by the cap and any parent limit; an EXACTLY spec stays exact.
            int mode = MeasureSpec.getMode(heightSpec);
            // With maxHeight 1600: AT_MOST 1800 becomes AT_MOST 1600, UNSPECIFIED becomes AT_MOST
            // 1600, and EXACTLY 1000 stays EXACTLY 1000.
            int size = mode == MeasureSpec.UNSPECIFIED ? maxHeight : Math.min(maxHeight, MeasureSpec.getSize(heightSpec));
            heightSpec = MeasureSpec.makeMeasureSpec(size, mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
