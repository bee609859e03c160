/*
 * Describes one chat message as a row of chat_message_info and as an item for a multi-type list
 * adapter. Seven fields carry @DbTable column marks. Every field is reached only through getters
 * and setters with no checks, so null strings and zero ints pass through unchanged.
 */
package com.pelvavik.baogu.entity.chat;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import app.database.binding.DbTable;

@DbTable(tableName = "chat_message_info")
public class ChatMessageInfo implements MultiItemEntity {

    @DbTable(isColumn = true)
    private String id;
    @DbTable(isColumn = true)
    private String type;
    @DbTable(isColumn = true)
    private String msgFrom;
    @DbTable(isColumn = true)
    private String msgTo;
    @DbTable(isColumn = true)
    private String content;
    @DbTable(isColumn = true)
    private String createDate;
    /**
     * Held as an int rather than a boolean, and no default is set, so a new message reads 0 until
     * setIsRead is called.
     */
    @DbTable(isColumn = true)
    private int isRead;

    private int from;
    private String timeStamp;

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getFrom() {
        return from;
    }

    public String getId() {
        return id;
    }

    public int getIsRead() {
        return isRead;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    public String getMsgFrom() {
        return msgFrom;
    }

    public String getMsgTo() {
        return msgTo;
    }


    public String getTimeStamp() {
        return timeStamp;
    }

    public String getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setMsgFrom(String msgFrom) {
        this.msgFrom = msgFrom;
    }

    public void setMsgTo(String msgTo) {
        this.msgTo = msgTo;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setType(String type) {
        this.type = type;
    }
}
