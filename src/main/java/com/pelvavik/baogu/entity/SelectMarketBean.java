/*
 * Serializable market or label selection that can be built empty, from raw values, from a product
 * detail label or from a SearchLabelBean. Each source fills a different set of fields, so callers
 * must not expect every getter to be non-null.
 */
package com.pelvavik.baogu.entity;

import java.io.Serializable;

public class SelectMarketBean implements Serializable {
    private String id;
    private String name;
    private int type;
    private String logo;
    private String img;
    private String fontColour;
    private String backgroundColour;

    public SelectMarketBean() {
    }

    /**
     * Fills id, name, logo and type only; img and both colours stay null.
     */
    public SelectMarketBean(String id, String name, String logo, int type) {
        this.id = id;
        this.name = name;
        this.logo = logo;
        this.type = type;
    }

    /**
     * Delegates to the four-value constructor, so img and the colours stay null; a null label
     * throws NullPointerException.
     */
    public SelectMarketBean(ProductDetailInfo.LabelsEntity label) {
        this(label.getId(), label.getName(), label.getLogo(), label.getType());
    }

    /**
     * Copies id, name, type, image and both colours but not a logo, so getLogo returns null for
     * beans built this way; a null label throws NullPointerException.
     */
    public SelectMarketBean(SearchLabelBean label) {
        this.id = label.getId();
        this.name = label.getName();
        this.type = label.getType();
        this.img = label.getImg();
        this.fontColour = label.getFontColour();
        this.backgroundColour = label.getBackgroundColour();
    }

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

    public String getLogo() {
        return logo;
    }

    public String getImg() {
        return img;
    }

    public String getFontColour() {
        return fontColour;
    }

    public void setFontColour(String fontColour) {
        this.fontColour = fontColour;
    }

    public String getBackgroundColour() {
        return backgroundColour;
    }

    public void setBackgroundColour(String backgroundColour) {
        this.backgroundColour = backgroundColour;
    }
}
