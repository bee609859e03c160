/*
 * Holds one reply record as ten independent fields, each with a plain getter and setter and no
 * checks or derived values. Until a setter runs, every string field reads as null and every int
 * field reads as 0.
 */
package com.pelvavik.baogu.entity;

public class ReplyList {
    /**
     * commentContent and content are two separate strings, and nothing here copies or compares one
     * to the other.
     */
    private String commentContent;
    private String content;
    private String createDate;
    private String headUrl;
    private String nickName;
    private int playerId;
    private int producter;
    private int recordId;
    private int status;
    private int type;

    /**
     * Each getter returns the stored field as it is, so a string field that was never set comes
     * back as null rather than an empty string.
     */
    public String getCommentContent() {
        return this.commentContent;
    }

    public String getContent() {
        return this.content;
    }

    public String getCreateDate() {
        return this.createDate;
    }

    public String getHeadUrl() {
        return this.headUrl;
    }

    public String getNickName() {
        return this.nickName;
    }

    public int getPlayerId() {
        return this.playerId;
    }

    public int getProducter() {
        return this.producter;
    }

    public int getRecordId() {
        return this.recordId;
    }

    public int getStatus() {
        return this.status;
    }

    public int getType() {
        return this.type;
    }

    /**
     * Setters accept any value, including null, zero or negative numbers, and overwrite the
     * previous value with no side effects.
     */
    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    public void setProducter(int producter) {
        this.producter = producter;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }
}
