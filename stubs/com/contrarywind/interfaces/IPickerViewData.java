// Stand-in for the unserved wheelview library (com.contrarywind): an item that gives its own text to a picker wheel.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
