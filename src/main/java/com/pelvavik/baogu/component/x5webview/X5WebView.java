/*
 * Thin subclass of the Tencent X5 WebView that adds nothing and only passes its two constructors
 * on to the superclass.
 */
package com.pelvavik.baogu.component.x5webview;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * 应用内网页视图（X5 内核的 WebView）。
 */
public class X5WebView extends WebView {
    public X5WebView(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this two-argument form, so removing it stops the view from being
     * declared in XML.
     */
    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
