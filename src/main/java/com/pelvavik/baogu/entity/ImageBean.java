/*
 * Stores an image path with two int values, with and high, behind plain getters and setters;
 * toString prints all three.
 */
package com.pelvavik.baogu.entity;

import java.io.Serializable;

/**
 * Serializable without a declared serialVersionUID, so adding or renaming fields changes the
 * computed one.
 */
public class ImageBean implements Serializable{
    private String imagePath;
    private int with;
    private int high;

    public int getHigh() {
        return high;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getWith() {
        return with;
    }

    public void setHigh(int high) {
        this.high = high;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setWith(int with) {
        this.with = with;
    }

    @Override
    public String toString() {
        return "ImageBean{" +
                "imagePath='" + imagePath + '\'' +
                ", with=" + with +
                ", high=" + high +
                '}';
    }
}
