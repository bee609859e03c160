/*
 * Holds the same product fields as the plain product bean plus an int originalType, as a
 * serializable request object. Accessors read and write fields without checks. toString renders
 * the text fields quoted and the lists through their own toString.
 */
package com.pelvavik.baogu.entity;

import java.io.Serializable;
import java.util.List;

public class CreateProductRequsetBean implements Serializable {

    private String companyId;
    private String content;
    private String contentHtml;
    /**
     * For Java serialization to succeed, each list assigned here must be a serializable
     * implementation such as ArrayList; the String elements themselves are serializable.
     */
    private List<String> images;
    private String labelName;
    private List<String> lableIds;
    /**
     * originalType reads as 0 when it is never set, and its setter accepts any int.
     */
    private int originalType;
    private List<String> sizes;

    public String getCompanyId() {
        return companyId;
    }

    public String getContent() {
        return content;
    }

    public String getContentHtml() {
        return contentHtml;
    }

    public List<String> getImages() {
        return images;
    }

    public String getLabelName() {
        return labelName;
    }

    public List<String> getLableIds() {
        return lableIds;
    }

    public int getOriginalType() {
        return originalType;
    }

    public List<String> getSizes() {
        return sizes;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentHtml(String contentHtml) {
        this.contentHtml = contentHtml;
    }

    /**
     * Keeps the passed list reference itself, so the caller and this bean share one list and
     * changes on either side are visible to both.
     */
    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public void setLableIds(List<String> lableIds) {
        this.lableIds = lableIds;
    }

    public void setOriginalType(int originalType) {
        this.originalType = originalType;
    }

    public void setSizes(List<String> sizes) {
        this.sizes = sizes;
    }

    @Override
    public String toString() {
        return "CreateProductRequsetBean{" +
                "companyId='" + companyId + '\'' +
                ", content='" + content + '\'' +
                ", contentHtml='" + contentHtml + '\'' +
                ", images=" + images +
                ", labelName='" + labelName + '\'' +
                ", lableIds=" + lableIds +
                ", sizes=" + sizes +
                '}';
    }
}
