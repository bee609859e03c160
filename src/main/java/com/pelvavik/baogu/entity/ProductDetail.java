/*
 * Carries the fields of a single product's detail view as a serializable bean whose plain getters
 * and setters store and return each value unchanged, with no validation or derived state. Ids and
 * counters are ints, the asset and income figures are doubles, and picture, width and height are
 * kept as text exactly as supplied. Since no field is transient, Java serialization writes every
 * one of them.
 */
package com.pelvavik.baogu.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field changes it and makes earlier serialized copies unreadable.
 */
public class ProductDetail implements Serializable {
    /**
     * Unlike productId in ProductDetailInfo, this id is an int, so values from the two classes
     * need converting before they are compared.
     */
    private int productId;

    //公司Id
    private int companyId;
    //球员Id
    private String playerId;

    //产品标题
    private String title;
    //产品主题
    private String content;
    //标签
    private String tag;

    //球员头像
    private String head;

    //球员昵称
    private String nickName;

    //转发数
    private int forwardNum;
    //评论数
    private int commentNum;

    //打赏数
    private int goodNum;

    //发布时间
    private String createDate;
    //图片地址
    private String picture;

    //是否关注
    private int isFollow;

    //是否交易过，是否收藏
    private int isFans;

    //公司总资产
    private double assets;
    //球员收益
    private double playerincome;

    //球员粉丝数
    private int fansNum;

    //点赞
    private int like;

    //图片宽度
    private String width;
    //图片高度
    private String height;

    public double getAssets() {
        return assets;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public int getCompanyId() {
        return companyId;
    }

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getFansNum() {
        return fansNum;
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
     * Width and height are returned as strings, not numbers; callers that need numeric sizes must
     * parse them and handle null or non-numeric text themselves.
     */
    public String getHeight() {
        return height;
    }

    public int getIsFans() {
        return isFans;
    }

    public int getIsFollow() {
        return isFollow;
    }

    /**
     * The like count is a separate value from goodNum and forwardNum, and nothing keeps these
     * counters in step.
     */
    public int getLike() {
        return like;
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

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public String getWidth() {
        return width;
    }

    /**
     * Stores the double as given with no rounding, so an amount such as 0.1 + 0.2 keeps its binary
     * error and reads back as 0.30000000000000004.
     */
    public void setAssets(double assets) {
        this.assets = assets;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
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

    public void setHeight(String height) {
        this.height = height;
    }

    public void setIsFans(int isFans) {
        this.isFans = isFans;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public void setLike(int like) {
        this.like = like;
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

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWidth(String width) {
        this.width = width;
    }
}
