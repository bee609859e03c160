// Stand-in for the unserved-for-androidx vlayout library (com.alibaba.android.vlayout): lays sections out on an androidx grid.
package com.alibaba.android.vlayout;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

/** A vertical grid of 12 spans; each section's items take 12 / (its column count) spans, see DelegateAdapter. */
public class VirtualLayoutManager extends GridLayoutManager {
    public static final int SPANS = 12;

    public VirtualLayoutManager(Context context) {
        super(context, SPANS);
    }

    public static class LayoutParams extends GridLayoutManager.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
