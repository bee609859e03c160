/*
 * Holds one received-like record as a plain bean: text content, a creation date kept as a String,
 * a head URL, a nick name and four ints (playerId, recordId, status, type). Every member reads or
 * writes one field, with nothing parsed or checked.
 */
package com.pelvavik.baogu.entity;

public class LikeReceived {
    private String content;
    /**
     * Kept as a String, so any date format the caller sets comes back unparsed, and sorting
     * records by it orders text, not time.
     */
    private String createDate;
    private String headUrl;
    private String nickName;
    private int playerId;
    private int recordId;
    private int status;
    private int type;

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public int getPlayerId() {
        return playerId;
    }

    public int getRecordId() {
        return recordId;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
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
