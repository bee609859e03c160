// Stand-in for the QQ Connect SDK's global context holder (Global), which the in-tree QQ client sets and reads.
package com.tencent.open.utils;

import android.content.Context;

public class Global {
    public static Context context;

    public static Context getContext() { return context; }
}
