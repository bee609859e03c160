/*
 * Extends AreaInfo with a list of city entries, each itself an AreaInfo, which is read and written
 * directly.
 */
package com.pelvavik.baogu.entity;

import java.util.ArrayList;

public class ProvinceInfo extends AreaInfo {
    private ArrayList<AreaInfo> city;

    public ArrayList<AreaInfo> getCity() {
        return city;
    }

    public void setCity(ArrayList<AreaInfo> city) {
        this.city = city;
    }
}
