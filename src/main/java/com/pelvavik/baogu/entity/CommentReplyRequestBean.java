/*
 * Holds the fields of a reply request: content, parentId, and image and size lists. It has plain
 * getters and setters and a one-line toString.
 */
package com.pelvavik.baogu.entity;

import java.io.Serializable;
import java.util.List;

public class CommentReplyRequestBean implements Serializable {

    private String content;
    private String parentId;
    /**
     * Both lists are null until set, and the getters and setters pass the same list reference
     * through without copying.
     */
    private List<String> images;
    private List<String> sizes;

    public String getContent() {
        return content;
    }

    public List<String> getImages() {
        return images;
    }

    public String getParentId() {
        return parentId;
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

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setSizes(List<String> sizes) {
        this.sizes = sizes;
    }

    @Override
    public String toString() {
        // Prints lists in List.toString form, for example images=[a.png, b.png], and an unset
        // parentId as parentId='null'.
        return "CommentReplyRequestBean{" +
                "content='" + content + '\'' +
                ", images=" + images +
                ", parentId='" + parentId + '\'' +
                ", sizes=" + sizes +
                '}';
    }
}
