/*
 * Serializable banner entry: an image reference, an advert type, an id, and a content type paired
 * with a content value. The class stores this pair but does not interpret it. Being Serializable,
 * the whole entry can be put into a Bundle as a copy.
 */
package com.pelvavik.baogu.entity;

import java.io.Serializable;

public class BannerListInfo implements Serializable {
    private int advertType;
    private String bannerImg;
    /**
     * contentType and contentValue are stored separately, and nothing here keeps them consistent
     * with each other.
     */
    private int contentType;
    private String contentValue;
    private String id;

    public int getAdvertType() {
        return advertType;
    }

    public String getBannerImg() {
        return bannerImg;
    }

    public int getContentType() {
        return contentType;
    }

    public String getContentValue() {
        return contentValue;
    }

    public String getId() {
        return id;
    }

    public void setAdvertType(int advertType) {
        this.advertType = advertType;
    }

    public void setBannerImg(String bannerImg) {
        this.bannerImg = bannerImg;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setContentValue(String contentValue) {
        this.contentValue = contentValue;
    }

    public void setId(String id) {
        this.id = id;
    }
}
