/*
 * Generic wrapper that pairs a model name and an int model type with a list of items of any type
 * T, filled only through setters.
 */
package com.pelvavik.baogu.entity.images;

import java.util.List;

public class ModelBean<T> {

    private String modelName;
    private int modelType;
    /**
     * Null until setList is called, and getList returns that same list reference.
     */
    private List<T> list;

    public List<T> getList() {
        return list;
    }

    public String getModelName() {
        return modelName;
    }

    public int getModelType() {
        return modelType;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setModelType(int modelType) {
        this.modelType = modelType;
    }
}
