/*
 * Holds one comment reply. It can be built in one step from a CommentFirstLevelBean, whose getter
 * values it copies, and changed later field by field through setters. The only constructor takes
 * that source bean, so Java supplies no no-argument constructor for this class. The three lists
 * are copied once at construction, but later setters and getters hand over the caller's list
 * directly, so from then on the bean and its caller share it. Instances are Serializable, and
 * every field type (String, int, ArrayList of String) serializes too.
 */
package com.pelvavik.baogu.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 评论回复
 */
public class RecommendCommentBean implements Serializable {

    private String companyId;
    private String content;
    private String createTime;
    private String id;
    /**
     * After construction this is a list owned by this bean, but setImages can replace it with any
     * list the caller passes, including null.
     */
    private ArrayList<String> images;
    private String memberHeadCode;
    private String memberHeadImg;
    private String memberHeaderImg;
    private String memberName;
    private String memberId;
    private String parentId;
    private String parentMemberId;
    private String productId;
    private String productMemberId;
    private int replies;
    private ArrayList<String> sizes;
    private int state;
    private String supperId;
    /**
     * Kept apart from the thumbs count: nothing in this class sets thumbs from
     * thumbMemberIds.size(), so the two may differ, for example three ids beside a count of five.
     */
    private ArrayList<String> thumbMemberIds;
    private int thumbs;

    /**
     * Copies each field from the source bean through its getters, in declaration order. A null
     * firstLevelBean fails with NullPointerException on the first getter call.
     */
    public RecommendCommentBean(CommentFirstLevelBean firstLevelBean){
        this.companyId = firstLevelBean.getCompanyId();
        this.content = firstLevelBean.getContent();
        this.createTime = firstLevelBean.getCreateTime();
        this.id = firstLevelBean.getId();
        // The ArrayList copy constructor throws NullPointerException when given null, so the
        // source must supply a non-null images list, and likewise for sizes and thumbMemberIds
        // below. The copy is a new list holding the same String elements: if the source later adds
        // a third image to a list of two, this bean still holds two.
        this.images = new ArrayList<>(firstLevelBean.getImages());
        this.memberHeadCode = firstLevelBean.getMemberHeadCode();
        this.memberHeadImg = firstLevelBean.getMemberHeaderImg();
        this.memberHeaderImg = firstLevelBean.getMemberHeaderImg();
        this.memberName = firstLevelBean.getMemberName();
        this.memberId = firstLevelBean.getMemberId();
        this.parentId = firstLevelBean.getParentId();
        this.parentMemberId = firstLevelBean.getParentMemberId();
        this.productId = firstLevelBean.getProductId();
        this.productMemberId = firstLevelBean.getProductMemberId();
        this.replies = firstLevelBean.getReplies();
        this.sizes = new ArrayList<>(firstLevelBean.getSizes());
        this.state = firstLevelBean.getState();
        this.supperId = firstLevelBean.getSupperId();
        this.thumbMemberIds = new ArrayList<>(firstLevelBean.getThumbMemberIds());
        this.thumbs = firstLevelBean.getThumbs();
    }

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
     * Returns the internal list itself, not a copy, so adding to or removing from the result
     * changes this bean directly.
     */
    public ArrayList<String> getImages() {
        return images;
    }

    public String getMemberHeadCode() {
        return memberHeadCode;
    }

    public String getMemberHeadImg() {
        return memberHeadImg;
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

    public String getProductId() {
        return productId;
    }

    public String getProductMemberId() {
        return productMemberId;
    }

    public int getReplies() {
        return replies;
    }

    public ArrayList<String> getSizes() {
        return sizes;
    }

    public int getState() {
        return state;
    }

    public String getSupperId() {
        return supperId;
    }

    public ArrayList<String> getThumbMemberIds() {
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
     * Stores the given reference without copying, unlike the constructor, so the caller and this
     * bean share one list afterwards; the same holds for setSizes and setThumbMemberIds.
     */
    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public void setMemberHeadCode(String memberHeadCode) {
        this.memberHeadCode = memberHeadCode;
    }

    public void setMemberHeadImg(String memberHeadImg) {
        this.memberHeadImg = memberHeadImg;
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

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductMemberId(String productMemberId) {
        this.productMemberId = productMemberId;
    }

    public void setReplies(int replies) {
        this.replies = replies;
    }

    public void setSizes(ArrayList<String> sizes) {
        this.sizes = sizes;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSupperId(String supperId) {
        this.supperId = supperId;
    }

    public void setThumbMemberIds(ArrayList<String> thumbMemberIds) {
        this.thumbMemberIds = thumbMemberIds;
    }

    public void setThumbs(int thumbs) {
        this.thumbs = thumbs;
    }

    /**
     * Builds a debug string by concatenation. String fields are wrapped in single quotes, so a
     * null name prints as memberName='null'. Lists print through ArrayList.toString, for example
     * images=[a, b], or images=null when unset.
     */
    @Override
    public String toString() {
        return "RecommendCommentBean{" +
                "companyId='" + companyId + '\'' +
                ", content='" + content + '\'' +
                ", createTime='" + createTime + '\'' +
                ", id='" + id + '\'' +
                ", images=" + images +
                ", memberHeadImg='" + memberHeadImg + '\'' +
                ", memberHeaderImg='" + memberHeaderImg + '\'' +
                ", memberName='" + memberName + '\'' +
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
