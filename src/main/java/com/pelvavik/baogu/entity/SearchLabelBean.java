/*
 * Searched label with id, name, type, image, font colour and background colour.
 */
package com.pelvavik.baogu.entity;

public class SearchLabelBean {
    private String id;
    private String name;
    private int type;
    private String img;
    private String fontColour;
    private String backgroundColour;

    /**
     * Only id, name and type have setters; image and colour fields keep whatever they were filled
     * with.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImg() {
        return img;
    }

    public String getFontColour() {
        return fontColour;
    }

    public String getBackgroundColour() {
        return backgroundColour;
    }
}
