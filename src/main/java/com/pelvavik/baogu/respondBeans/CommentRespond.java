/*
 * A serializable top-level comment record: author ids, nickname and avatar url, text, an optional
 * picture with String width and height, date, product id, and the reply, like and favour counts.
 * AllCommentRespond extends it with the reply list. Because the fields are private, the subclass
 * reaches them only through these accessors.
 */
package com.pelvavik.baogu.respondBeans;

import java.io.Serializable;

public class CommentRespond implements Serializable {

    /**
     * A stored count that is set independently. It is not derived from the reply list in
     * AllCommentRespond and does not change when that list changes.
     */
    private int commentReplyNumber;

    private int commentLike;

    private double playerIncome;

    /**
     * Two identifiers coexist: this String id and the int commentId below.
     */
    private String id;

    private int favourNum;

    /**
     * Null until set, unlike the empty-string picture default in CommentReplyProductRespond.
     */
    private String commentPic;

    private int commentId;

    private String playerId;

    private String content;

    private String  nickName;

    /**
     * A long, wider than the int productId in CommentReplyProductRespond.
     */
    private long productId;

    private String  headUrl;

    /**
     * Picture sizes are Strings, so parsing them into numbers is left to the caller. A null or
     * empty value fails Integer.parseInt with a NumberFormatException.
     */
    private String   width;

    private String  height;

    private String  commentDate;

    public String getCommentDate() {
        return commentDate;
    }

    public int getCommentId() {
        return commentId;
    }

    public int getCommentLike() {
        return commentLike;
    }

    public String getCommentPic() {
        return commentPic;
    }

    public int getCommentReplyNumber() {
        return commentReplyNumber;
    }

    public String getContent() {
        return content;
    }

    public int getFavourNum() {
        return favourNum;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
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

    public void setCommentDate(String commentDate) {
        this.commentDate = commentDate;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setCommentLike(int commentLike) {
        this.commentLike = commentLike;
    }

    public void setCommentPic(String commentPic) {
        this.commentPic = commentPic;
    }

    public void setCommentReplyNumber(int commentReplyNumber) {
        this.commentReplyNumber = commentReplyNumber;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFavourNum(int favourNum) {
        this.favourNum = favourNum;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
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
     * Fields are printed in a different order from their declarations. id and playerId appear
     * without quotes, and null values print as null.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("CommentRespond{");
        sb.append("playerIncome=").append(playerIncome);
        sb.append(", productId=").append(productId);
        sb.append(", nickName='").append(nickName).append('\'');
        sb.append(", headUrl='").append(headUrl).append('\'');
        sb.append(", commentLike=").append(commentLike);
        sb.append(", commentReplyNumber=").append(commentReplyNumber);
        sb.append(", content='").append(content).append('\'');
        sb.append(", favourNum=").append(favourNum);
        sb.append(", commentId=").append(commentId);
        sb.append(", id=").append(id);
        sb.append(", playerId=").append(playerId);
        sb.append(", commentDate='").append(commentDate).append('\'');
        sb.append(", commentPic='").append(commentPic).append('\'');
        sb.append(", width='").append(width).append('\'');
        sb.append(", height='").append(height).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
