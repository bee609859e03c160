// Stand-in for the Weibo SDK's com.sina.weibo.sdk.api.MediaObject (the served 11.11.1 lacks the app's 2-argument share).
package com.sina.weibo.sdk.api;

public class MediaObject {
    public String actionUrl;
    public String identify;
    public String title;
    public String description;
    public byte[] thumbData;
}
