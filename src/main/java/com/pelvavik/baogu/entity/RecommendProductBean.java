/*
 * Holds one recommended product update: its text in plain and HTML form, images, labels, counters
 * and a nested list of RecommendCommentBean items. Apart from isFold, each field is a plain
 * property set and read through matching accessors with no checks or copies, so a list passed to a
 * setter stays shared with the caller. isFold starts false and is read by isFold() and written by
 * setFold(). The nested comment and label beans are Serializable as well, so the whole update,
 * including its comments and labels, serializes as one object graph.
 */
package com.pelvavik.baogu.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 推荐产品动态
 */
public class RecommendProductBean implements Serializable {

    /**
     * Independent of the comments count: nothing here sets comments from commentList.size(), so a
     * list of three can sit beside a count of ten.
     */
    private ArrayList<RecommendCommentBean> commentList;
    private int comments;
    private String companyId;
    private String content;
    /**
     * Stored separately from content; neither setter derives one value from the other.
     */
    private String contentHtml;
    private String createTime;
    private double gold;
    private String id;
    private ArrayList<String> images;
    /**
     * Labels and lableIds are two separate lists. Nothing in this class checks that the ids of the
     * label objects match the entries in lableIds.
     */
    private ArrayList<RecommendProductLabelBean> labels;
    private ArrayList<String> lableIds;
    private String memberHeadImg;
    private String memberId;
    private String memberName;
    private String companyName;
    private int recommend;
    private ArrayList<String> sizes;
    private int state;
    /**
     * Together with thumbs and thumbsState these are three unlinked fields; no method here adds an
     * id and updates the count or state with it.
     */
    private ArrayList<String> thumbMemberIds;
    private int followState;
    private int thumbs;
    private int thumbsState;
    private String memberHeadCode;

    /**
     * The accessor pair follows the boolean naming form isX/setX for a property called fold. It
     * sits above the field declaration, which Java allows because a method body can refer to a
     * field declared later in the class.
     */
    public boolean isFold() {
        return isFold;
    }

    public void setFold(boolean fold) {
        isFold = fold;
    }

    /**
     * The only field with an explicit initializer; false is also Java's default, so a new instance
     * reports false either way. The field is not transient, so Java serialization writes and
     * restores its current value along with the data fields.
     */
    private boolean isFold = false;

    public ArrayList<RecommendCommentBean> getCommentList() {
        return commentList;
    }

    public int getComments() {
        return comments;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getContent() {
        return content;
    }

    public String getContentHtml() {
        return contentHtml;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getFollowState() {
        return followState;
    }

    public double getGold() {
        return gold;
    }

    public String getId() {
        return id;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public ArrayList<RecommendProductLabelBean> getLabels() {
        return labels;
    }

    public ArrayList<String> getLableIds() {
        return lableIds;
    }

    public String getMemberHeadImg() {
        return memberHeadImg;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public int getRecommend() {
        return recommend;
    }

    public ArrayList<String> getSizes() {
        return sizes;
    }

    public int getState() {
        return state;
    }

    public ArrayList<String> getThumbMemberIds() {
        return thumbMemberIds;
    }

    public int getThumbs() {
        return thumbs;
    }

    public int getThumbsState() {
        return thumbsState;
    }

    public void setCommentList(ArrayList<RecommendCommentBean> commentList) {
        this.commentList = commentList;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentHtml(String contentHtml) {
        this.contentHtml = contentHtml;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFollowState(int followState) {
        this.followState = followState;
    }

    public void setGold(double gold) {
        this.gold = gold;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public void setLabels(ArrayList<RecommendProductLabelBean> labels) {
        this.labels = labels;
    }

    public void setLableIds(ArrayList<String> lableIds) {
        this.lableIds = lableIds;
    }

    public void setMemberHeadImg(String memberHeadImg) {
        this.memberHeadImg = memberHeadImg;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public void setSizes(ArrayList<String> sizes) {
        this.sizes = sizes;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setThumbMemberIds(ArrayList<String> thumbMemberIds) {
        this.thumbMemberIds = thumbMemberIds;
    }

    public void setThumbs(int thumbs) {
        this.thumbs = thumbs;
    }

    public void setThumbsState(int thumbsState) {
        this.thumbsState = thumbsState;
    }

    public String getMemberHeadCode() {
        return memberHeadCode;
    }

    public void setMemberHeadCode(String memberHeadCode) {
        this.memberHeadCode = memberHeadCode;
    }

    /**
     * Nested lists print through their elements' toString, so each comment expands to its full
     * RecommendCommentBean{...} text. RecommendProductLabelBean declares no toString, so each
     * label prints as its class name, '@' and a hexadecimal hash code.
     */
    @Override
    public String toString() {
        return "RecommendProductBean{" +
                "commentList=" + commentList +
                ", comments=" + comments +
                ", companyId='" + companyId + '\'' +
                ", content='" + content + '\'' +
                ", contentHtml='" + contentHtml + '\'' +
                ", createTime='" + createTime + '\'' +
                ", gold=" + gold +
                ", id='" + id + '\'' +
                ", images=" + images +
                ", labels=" + labels +
                ", lableIds=" + lableIds +
                ", memberHeadImg='" + memberHeadImg + '\'' +
                ", memberId='" + memberId + '\'' +
                ", memberName='" + memberName + '\'' +
                ", companyName='" + companyName + '\'' +
                ", recommend=" + recommend +
                ", sizes=" + sizes +
                ", state=" + state +
                ", thumbMemberIds=" + thumbMemberIds +
                ", followState=" + followState +
                ", thumbs=" + thumbs +
                ", thumbsState=" + thumbsState +
                ", isFold=" + isFold +
                '}';
    }
}
