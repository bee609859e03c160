// Stand-in for the unserved-for-androidx vlayout library (com.alibaba.android.vlayout): how one section of a list is laid out.
package com.alibaba.android.vlayout;

public abstract class LayoutHelper {
    private int mItemCount;

    public int getItemCount() { return mItemCount; }

    public void setItemCount(int itemCount) { mItemCount = itemCount; }

    /** Number of columns the section's items share. */
    public abstract int getSpanCount();
}
