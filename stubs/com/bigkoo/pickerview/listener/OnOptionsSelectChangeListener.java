// Stand-in for the unserved Android-PickerView library (com.bigkoo.pickerview): told each time a wheel moves.
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
