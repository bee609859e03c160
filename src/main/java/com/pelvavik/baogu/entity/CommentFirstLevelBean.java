/*
 * Serializable first-level comment: author, company and product identity, content, time, reply and
 * like counts, images with sizes, liker ids and a list of nested second-level comments. It also
 * keeps paging state for loading those nested comments, so one bean can track how far its replies
 * have been fetched. Setters exist only for the fields a screen may change or build locally, such
 * as content, author display fields, like state, sub comments and the reply page.
 */
package com.pelvavik.baogu.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization works only if the runtime lists and their elements are serializable; a list
 * element that isn't throws NotSerializableException.
 */
public class CommentFirstLevelBean implements Serializable {
    private String companyId;
    private String content;
    private String createTime;
    private String id;
    private String memberHeaderImg;
    private String memberId;
    private String memberName;
    private String parentId;
    private String parentMemberId;
    private String parentMemberName;
    private String productId;
    private String productMemberId;
    /**
     * A separate count that nothing here ties to subComments, so it can be larger than the list
     * held in memory.
     */
    private int replies;
    private int state;
    private String supperId;
    /**
     * thumbType and thumbs both have setters, so a like toggle can update the type and count
     * together on the same object.
     */
    private int thumbType;
    private int thumbs;
    /**
     * Kept apart from memberHeaderImg; each has its own getter and setter, and neither is derived
     * from the other.
     */
    private String memberHeadCode;
    /**
     * images and sizes are independent lists; nothing here checks that they have the same length.
     */
    private List<String> images;
    private List<String> sizes;
    /**
     * Has no setter, so it keeps what was filled in and does not change when thumbs is set.
     */
    private List<String> thumbMemberIds;
    private List<CommentSecondLevelBean> subComments;
    /**
     * Starts at 0 and changes only through its setter, so the caller advances it after each page
     * of second-level comments is loaded.
     */
    private int secondCommentCurrentPage;
    /**
     * Fixed at 10 with no setter, so every page of second-level comments is requested at this size
     * unless the field is written reflectively.
     */
    private int secondCommentCurrentPageSize = 10;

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

    public List<String> getThumbMemberIds() {
        return thumbMemberIds;
    }

    public int getThumbType() {
        return thumbType;
    }

    public int getThumbs() {
        return thumbs;
    }

    public List<CommentSecondLevelBean> getSubComments() {
        return subComments;
    }

    public int getSecondCommentCurrentPage() {
        return secondCommentCurrentPage;
    }

    public int getSecondCommentCurrentPageSize() {
        return secondCommentCurrentPageSize;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMemberHeadCode(String memberHeadCode) {
        this.memberHeadCode = memberHeadCode;
    }

    public void setMemberHeaderImg(String memberHeaderImg) {
        this.memberHeaderImg = memberHeaderImg;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setThumbType(int thumbType) {
        this.thumbType = thumbType;
    }

    public void setThumbs(int thumbs) {
        this.thumbs = thumbs;
    }

    /**
     * Stores the given reference, so later edits to that list show through this bean.
     */
    public void setSubComments(List<CommentSecondLevelBean> subComments) {
        this.subComments = subComments;
    }

    public void setSecondCommentCurrentPage(int secondCommentCurrentPage) {
        this.secondCommentCurrentPage = secondCommentCurrentPage;
    }
}
