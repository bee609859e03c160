// Stand-in for the QQ Connect SDK's start-up: keeps the application context for the other stand-ins.
package app.qq.open.utils;

import android.content.Context;

import com.tencent.open.utils.Global;

public class SdkInitializer {
    public static void init(Context context, String appId) { Global.context = context.getApplicationContext(); }
}
