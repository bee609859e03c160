// Stand-in for the QQ Connect SDK's login channel settings (BaseApi's static fields), kept under this name.
package app.qq.connect.common;

public class ShareBase {
    public static boolean loginWithOem;
    public static String channelId;
    public static String channelName;
    public static String channelFlag;
}
