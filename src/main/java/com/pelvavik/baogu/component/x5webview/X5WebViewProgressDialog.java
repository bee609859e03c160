/*
 * A cancellable loading dialog. The constructor applies the loading theme, and onCreate, which
 * runs when the dialog is first shown, inflates the progress layout.
 */
package com.pelvavik.baogu.component.x5webview;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import com.pelvavik.baogu.R;

/**
 * 加载对话框
 */
public class X5WebViewProgressDialog extends AlertDialog {

    public X5WebViewProgressDialog(Context context) {
        super(context,R.style.x5webview_loading_style);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.x5webview_dialog_webviewprogress);
        // Both calls are needed: a touch outside the dialog closes it, and so does the back key.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }
}
