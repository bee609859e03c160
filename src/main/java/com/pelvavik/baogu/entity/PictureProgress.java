/*
 * Records one picture's path, name, width, height and an int progress value. A toString override
 * prints every field.
 */
package com.pelvavik.baogu.entity;

public class PictureProgress {
    private String picPath;

    private String picName;

    /**
     * Plain int with no bounds; nothing here limits it to 0–100, so the scale is whatever the
     * caller sets.
     */
    private int progress;

    /**
     * width and height are strings, not numbers, so they must be parsed before any arithmetic;
     * each is null if never set.
     */
    private String width;

    private String height;

    public String getHeight() {
        return height;
    }

    public String getPicName() {
        return picName;
    }

    public String getPicPath() {
        return picPath;
    }

    public int getProgress() {
        return progress;
    }

    public String getWidth() {
        return width;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setPicName(String picName) {
        this.picName = picName;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    @Override
    public String toString() {
        // A null string field prints as the text null inside the quotes, for example
        // picName='null'.
        return "PictureProgress{" +
                "picPath='" + picPath + '\'' +
                ", picName='" + picName + '\'' +
                ", progress=" + progress +
                ", width='" + width + '\'' +
                ", height='" + height + '\'' +
                '}';
    }
}
