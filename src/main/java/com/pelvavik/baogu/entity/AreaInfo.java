/*
 * Holds one area name and hands the same string to a picker wheel as the text for this item.
 */
package com.pelvavik.baogu.entity;

import com.contrarywind.interfaces.IPickerViewData;

public class AreaInfo implements IPickerViewData {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the name unchanged, so a null name yields null text.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }
}
