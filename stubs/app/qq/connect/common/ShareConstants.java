// Stand-in for the QQ Connect SDK's constants, kept under this name: the folder that shared images are copied to.
package app.qq.connect.common;

public class ShareConstants {
    public static String imageDir = "tencent";
}
