/*
 * Holds a comment record with the same identifiers, ints and lists as CommentReplyBeanResponse. It
 * adds memberName, memberHeaderImg, memberHeadCode, parentMemberName and an int thumbType. Setters
 * store values as given and getters return them unchanged, with no validation, so callers decide
 * what empty or zero values mean. toString renders the fields for logging.
 */
package com.pelvavik.baogu.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable with no declared serialVersionUID, so the JVM computes one from the class
 * structure. Any field change breaks reading objects that were serialized before it.
 */
public class CommentSecondLevelBean implements Serializable {

    private String companyId;
    private String content;
    private String createTime;
    private String id;
    private String memberHeaderImg;
    private String memberId;
    private String memberName;
    private String parentId;
    private String parentMemberId;
    /**
     * parentMemberName sits beside parentMemberId, but nothing here keeps the two in step, so each
     * must be set separately when the parent changes.
     */
    private String parentMemberName;
    private String productId;
    private String productMemberId;
    /**
     * replies, state, thumbType and thumbs are ints that default to 0 until set.
     */
    private int replies;
    private int state;
    private String supperId;
    /**
     * thumbType is a bare int with no constant set or range check here, so any value, including a
     * negative one, is stored as given.
     */
    private int thumbType;
    private int thumbs;
    private String memberHeadCode;
    private List<String> images;
    private List<String> sizes;
    /**
     * images, sizes and thumbMemberIds remain null until their setters run.
     */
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

    public List<String> getImages() {
        return images;
    }

    public String getMemberHeadCode() {
        return memberHeadCode;
    }

    public String getMemberHeaderImg() {
        return memberHeaderImg;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getParentId() {
        return parentId;
    }

    public String getParentMemberId() {
        return parentMemberId;
    }

    public String getParentMemberName() {
        return parentMemberName;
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

    /**
     * Returns the live list, so adding or removing an id through it changes this bean directly;
     * thumbs is not updated to match.
     */
    public List<String> getThumbMemberIds() {
        return thumbMemberIds;
    }

    public int getThumbType() {
        return thumbType;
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

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setMemberHeadCode(String memberHeadCode) {
        this.memberHeadCode = memberHeadCode;
    }

    public void setMemberHeaderImg(String memberHeaderImg) {
        this.memberHeaderImg = memberHeaderImg;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setParentMemberId(String parentMemberId) {
        this.parentMemberId = parentMemberId;
    }

    public void setParentMemberName(String parentMemberName) {
        this.parentMemberName = parentMemberName;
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

    /**
     * Stores the caller's list without copying, so the bean and the caller share one list.
     */
    public void setThumbMemberIds(List<String> thumbMemberIds) {
        this.thumbMemberIds = thumbMemberIds;
    }

    public void setThumbType(int thumbType) {
        this.thumbType = thumbType;
    }

    public void setThumbs(int thumbs) {
        this.thumbs = thumbs;
    }

    @Override
    public String toString() {
        // Each String field is quoted, for example memberName='x', while ints and lists are not,
        // for example replies=3 or sizes=[M, L]. memberHeadCode is left out of the text.
        return "CommentSecondLevelBean{" +
                "companyId='" + companyId + '\'' +
                ", content='" + content + '\'' +
                ", createTime='" + createTime + '\'' +
                ", id='" + id + '\'' +
                ", images=" + images +
                ", memberHeaderImg='" + memberHeaderImg + '\'' +
                ", memberId='" + memberId + '\'' +
                ", memberName='" + memberName + '\'' +
                ", parentId='" + parentId + '\'' +
                ", parentMemberId='" + parentMemberId + '\'' +
                ", parentMemberName='" + parentMemberName + '\'' +
                ", productId='" + productId + '\'' +
                ", productMemberId='" + productMemberId + '\'' +
                ", replies=" + replies +
                ", sizes=" + sizes +
                ", state=" + state +
                ", supperId='" + supperId + '\'' +
                ", thumbMemberIds=" + thumbMemberIds +
                ", thumbType=" + thumbType +
                ", thumbs=" + thumbs +
                '}';
    }
}
