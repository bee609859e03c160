// Stand-in for the QQ Connect SDK's login channel settings (BaseApi's static fields).
package com.tencent.connect.common;

public class BaseApi {
    public static boolean loginWithOem;
    public static String channelId;
    public static String channelName;
    public static String channelFlag;
}
