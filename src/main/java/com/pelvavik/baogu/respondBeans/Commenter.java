/*
 * Plain data holder for one comment entry together with figures about the person who wrote it;
 * every field has a matching getter and setter, and nothing is validated, computed or derived.
 * Numeric fields start at zero and text fields at null until a setter runs, and toString prints
 * all seventeen fields for logging.
 */
package com.pelvavik.baogu.respondBeans;

public class Commenter {

     private long productId;//商品ID
     /**
      * Kept as text, unlike productId and id, which are long numbers.
      */
     private String playerId;
     private String commenterName;//评论人名称
     private String commenterHeadUrl;//评论人头像
     /**
      * The date is kept exactly as supplied; no parsing or format check happens here.
      */
     private String commentDate;//评论日期
     private String content;//评论内容
     /**
      * Held separately from favourNum; this class never keeps the two in step.
      */
     private int commentLike;
     private String commentPic;//图片Url
     /**
      * isFans and isFollow are ints rather than booleans, so whatever values callers use as flags
      * pass through unchecked.
      */
     private int isFans;
     /**
      * playerIncome and assets are doubles, so amounts carry binary floating-point rounding, for
      * example 0.1 + 0.2 reads back as 0.30000000000000004.
      */
     private double playerIncome;
     private double assets;
     private int fansNum;//粉丝数量
     private int isFollow;
     private int favourNum;//点赞数量
     /**
      * A separate identifier from productId; both default to 0 until set, so 0 can also mean never
      * assigned.
      */
     private long id;
    /**
     * width and height are strings, so a caller that needs pixel sizes must parse them and handle
     * null or non-numeric text itself.
     */
    private String width;
   private  String height;

    public double getAssets() {
        return assets;
    }

    public String getCommentDate() {
        return commentDate;
    }

    public int getCommentLike() {
        return commentLike;
    }

    public String getCommentPic() {
        return commentPic;
    }

    public String getCommenterHeadUrl() {
        return commenterHeadUrl;
    }

    public String getCommenterName() {
        return commenterName;
    }

    public String getContent() {
        return content;
    }

    public int getFansNum() {
        return fansNum;
    }

    public int getFavourNum() {
        return favourNum;
    }

    public String getHeight() {
        return height;
    }

    public long getId() {
        return id;
    }

    public int getIsFans() {
        return isFans;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public String getPlayerId() {
        return playerId;
    }

    public double getPlayerIncome() {
        return playerIncome;
    }

    public long getProductId() {
        return productId;
    }

    public String getWidth() {
        return width;
    }

    public void setAssets(double assets) {
        this.assets = assets;
    }

    public void setCommentDate(String commentDate) {
        this.commentDate = commentDate;
    }

    public void setCommentLike(int commentLike) {
        this.commentLike = commentLike;
    }

    public void setCommentPic(String commentPic) {
        this.commentPic = commentPic;
    }

    public void setCommenterHeadUrl(String commenterHeadUrl) {
        this.commenterHeadUrl = commenterHeadUrl;
    }

    public void setCommenterName(String commenterName) {
        this.commenterName = commenterName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public void setFavourNum(int favourNum) {
        this.favourNum = favourNum;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsFans(int isFans) {
        this.isFans = isFans;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public void setPlayerIncome(double playerIncome) {
        this.playerIncome = playerIncome;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    /**
     * Text fields are wrapped in single quotes except playerId, which is printed bare; a null
     * field appears as the word null.
     */
    @Override
    public String toString() {
        return "Commenter{" +
                "playerIncome=" + playerIncome +
                ", fansNum=" + fansNum +
                ", productId=" + productId +
                ", commenterName='" + commenterName + '\'' +
                ", isFans=" + isFans +
                ", commentLike=" + commentLike +
                ", content='" + content + '\'' +
                ", commenterHeadUrl='" + commenterHeadUrl + '\'' +
                ", favourNum=" + favourNum +
                ", isFollow=" + isFollow +
                ", assets=" + assets +
                ", commentDate='" + commentDate + '\'' +
                ", width='" + width + '\'' +
                ", id=" + id +
                ", commentPic='" + commentPic + '\'' +
                ", playerId=" + playerId+
                ", height='" + height + '\'' +
                '}';
    }
}
