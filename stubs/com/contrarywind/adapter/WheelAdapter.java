// Stand-in for the unserved wheelview library (com.contrarywind): the items of one picker wheel.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}
