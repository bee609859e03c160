/*
 * Holds a head image reference, a name and a position as three Strings, all null until their
 * setters run because only the default constructor exists; RecommendPlayerBean keeps these in its
 * headList, and both classes are Serializable, so that list serializes with its player.
 */
package com.pelvavik.baogu.entity;

import java.io.Serializable;

/**
 * 公司领导人
 */
public class RecommendCompanyHeadBean implements Serializable {

    private String headImg;
    private String name;
    private String position;

    public String getHeadImg() {
        return headImg;
    }

    public String getName() {
        return name;
    }

    public String getPosition() {
        return position;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    @Override
    public String toString() {
        return "RecommendCompanyHeadBean{" +
                "headImg='" + headImg + '\'' +
                ", name='" + name + '\'' +
                ", position='" + position + '\'' +
                '}';
    }
}
