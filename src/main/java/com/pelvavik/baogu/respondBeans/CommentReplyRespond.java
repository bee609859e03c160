/*
 * One reply to a comment: replier nickname and avatar url, date, content, like and favour counts,
 * income and ids. AllCommentRespond holds a list of these.
 */
package com.pelvavik.baogu.respondBeans;

public class CommentReplyRespond {

 private int favourNum;

    /**
     * A double that reads 0.0 until set.
     */
    private double playerIncome;

    private String nickName;

    private String commentDate;

    private String headUrl;

    /**
     * id is a String here, unlike the int id in CommentReplyList.
     */
    private String id;

    /**
     * This type's like count is commentReplyLike, while CommentReplyList names its count
     * commentLike.
     */
    private int commentReplyLike;

    private String playerId;

    private String content;

    public String getCommentDate() {
        return commentDate;
    }

    public int getCommentReplyLike() {
        return commentReplyLike;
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

    public void setCommentDate(String commentDate) {
        this.commentDate = commentDate;
    }

    public void setCommentReplyLike(int commentReplyLike) {
        this.commentReplyLike = commentReplyLike;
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

    /**
     * id and playerId are printed without quotes, the other Strings inside quotes, and null values
     * print as null.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("CommentReplyRespond{");
        sb.append("favourNum=").append(favourNum);
        sb.append(", playerIncome=").append(playerIncome);
        sb.append(", nickName='").append(nickName).append('\'');
        sb.append(", commentDate='").append(commentDate).append('\'');
        sb.append(", headUrl='").append(headUrl).append('\'');
        sb.append(", commentReplyLike=").append(commentReplyLike);
        sb.append(", id=").append(id);
        sb.append(", content='").append(content).append('\'');
        sb.append(", playerId=").append(playerId);
        sb.append('}');
        return sb.toString();
    }
}
