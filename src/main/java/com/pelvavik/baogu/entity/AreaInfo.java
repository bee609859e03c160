package com.pelvavik.baogu.entity;

import e.h.b.a_2;

public class AreaInfo implements a_2 {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
