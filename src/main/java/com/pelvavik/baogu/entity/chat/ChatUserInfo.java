/*
 * Describes a chat contact as a row of chat_user_info, with all four fields marked as columns. The
 * only constructor takes memberId, nickName and headUrl and leaves headCode null until setHeadCode
 * is called, and no no-argument constructor is declared.
 */
package com.pelvavik.baogu.entity.chat;

import app.database.binding.DbTable;

@DbTable(tableName = "chat_user_info")
public class ChatUserInfo {

    @DbTable(isColumn = true)
    private String memberId;
    @DbTable(isColumn = true)
    private String nickName;
    @DbTable(isColumn = true)
    private String headUrl;
    @DbTable(isColumn = true)
    private String headCode;

    /**
     * Stores the three values exactly as given, with no null or empty checks.
     */
    public ChatUserInfo(String memberId, String nickName, String headUrl) {
        this.memberId = memberId;
        this.nickName = nickName;
        this.headUrl = headUrl;
    }

    public String getHeadCode() {
        return headCode;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setHeadCode(String headCode) {
        this.headCode = headCode;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
