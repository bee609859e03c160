/*
 * Carries the parameters of a reply request: the text content, the product id as a string, and
 * lists of images and sizes, with direct accessors and a toString for logging.
 */
package com.pelvavik.baogu.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 评论回复请求参数
 */

public class ProductReplyRequestBean implements Serializable {
    private String content;
    /**
     * images and sizes are stored as the references given; nothing here checks that the two lists
     * are non-null or have the same length.
     */
    private List<String> images;
    private String productId;
    private List<String> sizes;

    public String getContent() {
        return content;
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
        return "CommentReplyRequestBean{" +
                "content='" + content + '\'' +
                ", images=" + images +
                ", productId='" + productId + '\'' +
                ", sizes=" + sizes +
                '}';
    }
}
