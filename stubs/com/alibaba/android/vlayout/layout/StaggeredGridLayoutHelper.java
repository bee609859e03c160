// Stand-in for the unserved-for-androidx vlayout library (com.alibaba.android.vlayout): a section in lanes side by side.
package com.alibaba.android.vlayout.layout;

public class StaggeredGridLayoutHelper extends BaseLayoutHelper {
    private final int lanes;

    public StaggeredGridLayoutHelper(int lanes) {
        this.lanes = Math.max(1, lanes);
    }

    @Override
    public int getSpanCount() { return lanes; }
}
