// Stand-in for the QQ Connect SDK's constants: the folder that shared images are copied to.
package com.tencent.connect.common;

public class Constants {
    public static String imageDir = "tencent";
}
