// Stand-in for the unserved-for-androidx vlayout library (com.alibaba.android.vlayout): a section laid out as a grid.
package com.alibaba.android.vlayout.layout;

public class GridLayoutHelper extends BaseLayoutHelper {
    private final int spanCount;

    public GridLayoutHelper(int spanCount, int itemCount) {
        this.spanCount = Math.max(1, spanCount);
        setItemCount(itemCount);
    }

    @Override
    public int getSpanCount() { return spanCount; }
}
