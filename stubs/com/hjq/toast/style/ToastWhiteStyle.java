// Stand-in for the unserved ToastUtils library (com.hjq.toast): light toast style (dark text on a light grey box).
package com.hjq.toast.style;

import android.content.Context;

public class ToastWhiteStyle extends BaseToastStyle {
    public ToastWhiteStyle(Context context) {
        super(context);
    }

    @Override public int getBackgroundColor() { return 0xFFEAEAEA; }
    @Override public int getTextColor() { return 0xBB000000; }
}
