// Stand-in for the GeTui push SDK's com.igexin.sdk.message.GTNotificationMessage: a shown notification.
package com.igexin.sdk.message;

public class GTNotificationMessage extends GTPushMessage {
    private final String taskId, messageId, title, content;

    public GTNotificationMessage(String appid, String pkgName, String clientId, String taskId, String messageId, String title, String content) {
        super(appid, pkgName, clientId);
        this.taskId = taskId;
        this.messageId = messageId;
        this.title = title;
        this.content = content;
    }

    public String getTaskId() { return taskId; }

    public String getMessageId() { return messageId; }

    public String getTitle() { return title; }

    public String getContent() { return content; }
}
