/*
 * Holds one comment record as a mutable bean. Each setter stores its value as given and each
 * getter hands it back, with no checks or conversions in between. Identifiers and createTime are
 * kept as raw strings, replies, state and thumbs as ints, and images, sizes and thumbMemberIds as
 * lists of strings. toString joins every field into one line for logging.
 */
package com.pelvavik.baogu.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable without a serialVersionUID, so Java serialization derives one from the
 * class shape. Adding, removing or retyping a field makes earlier serialized copies fail to load
 * with InvalidClassException.
 */
public class CommentReplyBeanResponse implements Serializable {

    private String companyId;
    private String content;
    private String createTime;
    private String id;
    private String memberId;
    private String parentId;
    private String parentMemberId;
    private String productId;
    private String productMemberId;
    /**
     * replies, state and thumbs are ints that start at 0 rather than null, so an unset value
     * cannot be told apart from a real zero.
     */
    private int replies;
    private int state;
    private String supperId;
    private int thumbs;
    /**
     * The three list fields stay null until their setters run, so callers that iterate them must
     * check for null first.
     */
    private List<String> images;
    private List<String> sizes;
    private List<String> thumbMemberIds;

    public String getCompanyId() {
        return companyId;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the result are seen by
     * every later reader of this bean.
     */
    public List<String> getImages() {
        return images;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getParentId() {
        return parentId;
    }

    public String getParentMemberId() {
        return parentMemberId;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductMemberId() {
        return productMemberId;
    }

    public int getReplies() {
        return replies;
    }

    public List<String> getSizes() {
        return sizes;
    }

    public int getState() {
        return state;
    }

    public String getSupperId() {
        return supperId;
    }

    public List<String> getThumbMemberIds() {
        return thumbMemberIds;
    }

    public int getThumbs() {
        return thumbs;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Keeps the caller's list reference, so later edits the caller makes to that list show up here
     * too.
     */
    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setParentMemberId(String parentMemberId) {
        this.parentMemberId = parentMemberId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductMemberId(String productMemberId) {
        this.productMemberId = productMemberId;
    }

    public void setReplies(int replies) {
        this.replies = replies;
    }

    public void setSizes(List<String> sizes) {
        this.sizes = sizes;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSupperId(String supperId) {
        this.supperId = supperId;
    }

    public void setThumbMemberIds(List<String> thumbMemberIds) {
        this.thumbMemberIds = thumbMemberIds;
    }

    public void setThumbs(int thumbs) {
        this.thumbs = thumbs;
    }

    @Override
    public String toString() {
        // Null strings print as 'null' inside the quotes, and lists print through List.toString. A
        // bean with only id "7" and images [a.jpg] set reads ...id='7', images=[a.jpg],
        // memberId='null'..., with the ints shown as 0.
        return "CommentReplyBeanResponse{" +
                "companyId='" + companyId + '\'' +
                ", content='" + content + '\'' +
                ", createTime='" + createTime + '\'' +
                ", id='" + id + '\'' +
                ", images=" + images +
                ", memberId='" + memberId + '\'' +
                ", parentId='" + parentId + '\'' +
                ", parentMemberId='" + parentMemberId + '\'' +
                ", productId='" + productId + '\'' +
                ", productMemberId='" + productMemberId + '\'' +
                ", replies=" + replies +
                ", sizes=" + sizes +
                ", state=" + state +
                ", supperId='" + supperId + '\'' +
                ", thumbMemberIds=" + thumbMemberIds +
                ", thumbs=" + thumbs +
                '}';
    }
}
