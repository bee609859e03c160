/*
 * Carries the pieces of a product post: the owning company id, plain and HTML forms of the text,
 * image, label-id and size lists, and a label name. Fields are set and read through unchecked
 * accessors. toString prints every field, showing the lists through their own toString.
 */
package com.pelvavik.baogu.entity;

import java.io.Serializable;
import java.util.List;

public class CreateProductBean implements Serializable {

    private String companyId;
    private String content;
    private String contentHtml;
    /**
     * List fields default to null, not an empty list, so callers iterating images, lableIds or
     * sizes must check for null first.
     */
    private List<String> images;
    private String labelName;
    private List<String> lableIds;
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
     * Stores the caller's list reference rather than a copy, so later edits to that list show
     * through getImages and toString.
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

    public void setSizes(List<String> sizes) {
        this.sizes = sizes;
    }

    @Override
    public String toString() {
        return "CreateProductBean{" +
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
