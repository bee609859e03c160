/*
 * Models a province for a picker view as a name plus its cities, where each city holds a name and
 * a list of area names; getPickerViewText supplies the province name as the text the picker shows.
 */
package com.pelvavik.baogu.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class Province implements IPickerViewData {
    private String name;
    private List<CityBean> city;

    /**
     * The accessors are named cityList but read and write the city field.
     */
    public List<CityBean> getCityList() {
        return city;
    }

    public String getName() {
        return name;
    }

    public void setCityList(List<CityBean> cityList) {
        this.city = cityList;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public static   class CityBean{
        private String name;
        private List<String> area;

        public List<String> getArea() {
            return area;
        }

        public String getName() {
            return name;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
