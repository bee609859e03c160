/*
 * Describes a single reply item: replier name and avatar url, date, text, like and favour counts,
 * income and identifiers. Two flags, showAnimation and showAnimationType, start as false and -1
 * and change only through their setters.
 */
package com.pelvavik.baogu.respondBeans;

public class CommentReplyList {

    private int favourNum;

    /**
     * A double, so toString prints it in Java's double form, for example 3.0 rather than 3.
     */
    private double playerIncome;

    /**
     * Two int identifiers, commentReplyId and id, are kept side by side; both read 0 until set.
     */
    private int commentReplyId;

    private String replyerName;

    /**
     * The date is kept as text and is never parsed here.
     */
    private String commentDate;

    private int id;

    private int commentLike;

    private String replyerHeadUrl;

    private String content;

    /**
     * playerId is a String, while id and commentReplyId are ints.
     */
    private String playerId;

    /**
     * These flags have no counterpart among the reply data above and keep false and -1 until a
     * setter changes them.
     */
    private boolean showAnimation=false;
    private int showAnimationType=-1;

    public String getCommentDate() {
        return commentDate;
    }

    public int getCommentLike() {
        return commentLike;
    }

    public int getCommentReplyId() {
        return commentReplyId;
    }

    public String getContent() {
        return content;
    }

    public int getFavourNum() {
        return favourNum;
    }

    public int getId() {
        return id;
    }

    public String getPlayerId() {
        return playerId;
    }

    public double getPlayerIncome() {
        return playerIncome;
    }

    public String getReplyerHeadUrl() {
        return replyerHeadUrl;
    }

    public String getReplyerName() {
        return replyerName;
    }

    public int getShowAnimationType() {
        return showAnimationType;
    }

    public boolean isShowAnimation() {
        return showAnimation;
    }

    public void setCommentDate(String commentDate) {
        this.commentDate = commentDate;
    }

    public void setCommentLike(int commentLike) {
        this.commentLike = commentLike;
    }

    public void setCommentReplyId(int commentReplyId) {
        this.commentReplyId = commentReplyId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFavourNum(int favourNum) {
        this.favourNum = favourNum;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public void setPlayerIncome(double playerIncome) {
        this.playerIncome = playerIncome;
    }

    public void setReplyerHeadUrl(String replyerHeadUrl) {
        this.replyerHeadUrl = replyerHeadUrl;
    }

    public void setReplyerName(String replyerName) {
        this.replyerName = replyerName;
    }

    public void setShowAnimation(boolean showAnimation) {
        this.showAnimation = showAnimation;
    }

    public void setShowAnimationType(int showAnimationType) {
        this.showAnimationType = showAnimationType;
    }

    /**
     * String fields are printed inside quotes, except playerId, which is printed bare; null values
     * print as null.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("CommentReplyList{");
        sb.append("favourNum=").append(favourNum);
        sb.append(", playerIncome=").append(playerIncome);
        sb.append(", commentReplyId=").append(commentReplyId);
        sb.append(", replyerName='").append(replyerName).append('\'');
        sb.append(", commentDate='").append(commentDate).append('\'');
        sb.append(", id=").append(id);
        sb.append(", commentLike=").append(commentLike);
        sb.append(", replyerHeadUrl='").append(replyerHeadUrl).append('\'');
        sb.append(", content='").append(content).append('\'');
        sb.append(", playerId=").append(playerId);
        sb.append(", showAnimation=").append(showAnimation);
        sb.append(", showAnimationType=").append(showAnimationType);
        sb.append('}');
        return sb.toString();
    }
}
