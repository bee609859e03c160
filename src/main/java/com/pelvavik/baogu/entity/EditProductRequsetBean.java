/*
 * Holds an edit to an existing product, identified by productId, with new plain and HTML text,
 * images and sizes. Fields are set and read without checks. toString prints productId first,
 * followed by the rest.
 */
package com.pelvavik.baogu.entity;

import java.io.Serializable;
import java.util.List;

public class EditProductRequsetBean implements Serializable {

    private String content;
    private String contentHtml;
    private List<String> images;
    private String productId;
    private List<String> sizes;

    public String getContent() {
        return content;
    }

    public String getContentHtml() {
        return contentHtml;
    }

    public List<String> getImages() {
        return images;
    }

    public String getProductId() {
        return productId;
    }

    public List<String> getSizes() {
        return sizes;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentHtml(String contentHtml) {
        this.contentHtml = contentHtml;
    }

    /**
     * Both list setters store the given reference unchanged, so a null list stays null and a
     * shared list reflects later edits made by its owner.
     */
    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setSizes(List<String> sizes) {
        this.sizes = sizes;
    }

    @Override
    public String toString() {
        return "EditProductRequsetBean{" +
                "productId='" + productId + '\'' +
                ", content='" + content + '\'' +
                ", contentHtml='" + contentHtml + '\'' +
                ", images=" + images +
                ", sizes=" + sizes +
                '}';
    }
}
