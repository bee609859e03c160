/*
 * Holds one product entry as a plain mutable bean. Each getter and setter reads or writes its
 * field directly, with no checks, conversions or derived values, and toString prints every field
 * on one line for logs. Counters, income figures and the int flags start at Java's zero defaults,
 * while the two animation fields start at false and -1. The hotcomment field keeps the org.json
 * JSONObject it is given, so callers share that object with this entity rather than a copy.
 */
package com.pelvavik.baogu.entity;

import org.json.JSONObject;

/**
 * 产品实体类
 */
public class Product {

    //产品Id
    private int productId;

    //公司Id
    private int companyId;
    //球员Id
    private String playerId;
    //成员类型
    private int career;

    //产品标题
    private String title;
    //产品主题
    private String content;
    //标签
    private String tag;

    //公司收益
    private double companyIncome;
    //球员收益
    private double playerincome;

    //球员头像
    private String head;

    //公司头像
    private String companyheadUrl;
    //球员昵称
    private String nickName ;
    //公司头像Url
    private String companyHeadUrl;
    //公司名称
    private String name;

    //转发数
    private int forwardNum;
    //评论数
    private int commentNum;
    //热评
    private JSONObject hotcomment;
    //打赏数
    private int goodNum;

    //发布时间
    private String createDate;
    //图片地址
    private String picture;

    //点赞数量
    private int productLike;
    //是否为粉丝
    private int isFans;
    //是否已经关注
    private int isFollow;
    /**
     * No constructor sets this, so it stays false until setShowAnimation(true) is called; its
     * getter is isShowAnimation, following the boolean naming style instead of get.
     */
    private boolean showAnimation = false;
    /**
     * Starts at -1 rather than the int default 0, so a newly built Product reports -1 from
     * getShowAnimationType until a type is assigned.
     */
    private int showAnimationType = -1;

    public int getCareer() {
        return career;
    }

    public int getCommentNum() {
        return commentNum;
    }

    /**
     * Reads companyHeadUrl with a capital H, which is a separate field from companyheadUrl. The
     * two never copy into each other, so a value set through one pair of accessors is not seen
     * through the other.
     */
    public String getCompanyHeadUrl() {
        return companyHeadUrl;
    }

    public int getCompanyId() {
        return companyId;
    }

    public double getCompanyIncome() {
        return companyIncome;
    }

    /**
     * Reads the lowercase-h companyheadUrl field, which is independent of companyHeadUrl.
     */
    public String getCompanyheadUrl() {
        return companyheadUrl;
    }

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getForwardNum() {
        return forwardNum;
    }

    public int getGoodNum() {
        return goodNum;
    }

    public String getHead() {
        return head;
    }

    /**
     * Returns the stored JSONObject itself, so edits a caller makes through it change this
     * product's hot comment too; it is null until setHotcomment is called.
     */
    public JSONObject getHotcomment() {
        return hotcomment;
    }

    /**
     * isFans and isFollow are plain ints whose meaning is set by the caller; the class neither
     * limits them to 0 and 1 nor converts them to booleans.
     */
    public int getIsFans() {
        return isFans;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPicture() {
        return picture;
    }

    public String getPlayerId() {
        return playerId;
    }

    public double getPlayerincome() {
        return playerincome;
    }

    public int getProductId() {
        return productId;
    }

    public int getProductLike() {
        return productLike;
    }

    public int getShowAnimationType() {
        return showAnimationType;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowAnimation() {
        return showAnimation;
    }

    public void setCareer(int career) {
        this.career = career;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setCompanyHeadUrl(String companyHeadUrl) {
        this.companyHeadUrl = companyHeadUrl;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public void setCompanyIncome(double companyIncome) {
        this.companyIncome = companyIncome;
    }

    public void setCompanyheadUrl(String companyheadUrl) {
        this.companyheadUrl = companyheadUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setForwardNum(int forwardNum) {
        this.forwardNum = forwardNum;
    }

    public void setGoodNum(int goodNum) {
        this.goodNum = goodNum;
    }

    public void setHead(String head) {
        this.head = head;
    }

    /**
     * Stores the reference passed in without taking a copy, so later changes to the same
     * JSONObject show here.
     */
    public void setHotcomment(JSONObject hotcomment) {
        this.hotcomment = hotcomment;
    }

    public void setIsFans(int isFans) {
        this.isFans = isFans;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public void setPlayerincome(double playerincome) {
        this.playerincome = playerincome;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductLike(int productLike) {
        this.productLike = productLike;
    }

    public void setShowAnimation(boolean showAnimation) {
        this.showAnimation = showAnimation;
    }

    public void setShowAnimationType(int showAnimationType) {
        this.showAnimationType = showAnimationType;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Concatenates every field into one line. Most String fields are wrapped in single quotes,
        // so a null title prints as title='null', while playerId and hotcomment are appended bare
        // and a null there prints as null. For productId 7 and companyId 3 the text starts
        // Product{productId=7, companyId=3, playerId=null, career=0, ...
        return "Product{" +
                "productId=" + productId +
                ", companyId=" + companyId +
                ", playerId=" + playerId +
                ", career=" + career +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", tag='" + tag + '\'' +
                ", companyIncome=" + companyIncome +
                ", playerincome=" + playerincome +
                ", head='" + head + '\'' +
                ", nickName='" + nickName + '\'' +
                ", companyHeadUrl='" + companyHeadUrl + '\'' +
                ", companyheadUrl='" + companyheadUrl + '\'' +
                ", name='" + name + '\'' +
                ", forwardNum=" + forwardNum +
                ", commentNum=" + commentNum +
                ", hotcomment=" + hotcomment +
                ", goodNum=" + goodNum +
                ", createDate='" + createDate + '\'' +
                ", picture='" + picture + '\'' +
                ", productLike=" + productLike +
                ", isFans=" + isFans +
                ", isFollow=" + isFollow +
                ", showAnimation=" + showAnimation +
                ", showAnimationtype=" + showAnimationType +
                '}';
    }
}
