// Stand-in for the Weibo SDK's com.sina.weibo.sdk.api.WeiboMultiMessage: the parts of one Weibo share.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public MediaObject mediaObject;
    public MultiImageObject multiImageObject;
}
