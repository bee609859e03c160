/*
 * Holds one entry of a recent-chats list: the chat target, its avatar URL and nickname, a
 * message's content and date, and an unread count. Unlike the two chat classes above, it carries
 * no @DbTable marks, and every field is filled only through setters.
 */
package com.pelvavik.baogu.entity.chat;

public class RecentChatInfo {

    private String chatTarget;
    private String headUrl;
    private String nickName;
    private String content;
    private String createDate;
    /**
     * Defaults to 0, and the setter accepts any int, negative values included, without checks.
     */
    private int unReadMessageCount;

    public String getChatTarget() {
        return chatTarget;
    }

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

    public int getUnReadMessageCount() {
        return unReadMessageCount;
    }

    public void setChatTarget(String chatTarget) {
        this.chatTarget = chatTarget;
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

    public void setUnReadMessageCount(int unReadMessageCount) {
        this.unReadMessageCount = unReadMessageCount;
    }
}
