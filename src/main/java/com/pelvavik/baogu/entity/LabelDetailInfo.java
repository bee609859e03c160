/*
 * Holds one label's detail as a serializable bean: an id and name, three doubles (labelAvgPrice,
 * labelCurrRatio, labelUpDownQuota), colour strings, logo and img strings, an int type and an int
 * ifFollow. Every member is a plain field accessor. Nothing is validated or derived, so values
 * read back exactly as set.
 */
package com.pelvavik.baogu.entity;

import java.io.Serializable;

public class LabelDetailInfo implements Serializable {
    private String id;
    private double labelAvgPrice;
    private double labelCurrRatio;
    private double labelUpDownQuota;
    private String name;
    private int type;
    private String fontColour;
    private String backgroundColour;
    /**
     * Kept as an int rather than a boolean, so any int set here is returned unchanged; this class
     * gives no meaning to particular values.
     */
    private int ifFollow;
    private String logo;
    private String img;
    /**
     * A String here, while HotStock stores companyId as an int, so moving a value between the two
     * needs an explicit conversion.
     */
    private String companyId;

    public String getBackgroundColour() {
        return backgroundColour;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getFontColour() {
        return fontColour;
    }

    public String getId() {
        return id;
    }

    public int getIfFollow() {
        return ifFollow;
    }

    public String getImg() {
        return img;
    }

    public double getLabelAvgPrice() {
        return labelAvgPrice;
    }

    public double getLabelCurrRatio() {
        return labelCurrRatio;
    }

    public double getLabelUpDownQuota() {
        return labelUpDownQuota;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setBackgroundColour(String backgroundColour) {
        this.backgroundColour = backgroundColour;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setFontColour(String fontColour) {
        this.fontColour = fontColour;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIfFollow(int ifFollow) {
        this.ifFollow = ifFollow;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setLabelAvgPrice(double labelAvgPrice) {
        this.labelAvgPrice = labelAvgPrice;
    }

    public void setLabelCurrRatio(double labelCurrRatio) {
        this.labelCurrRatio = labelCurrRatio;
    }

    public void setLabelUpDownQuota(double labelUpDownQuota) {
        this.labelUpDownQuota = labelUpDownQuota;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }
}
