// Stand-in for the QQ Connect SDK's com.tencent.open.TDialog: a plain dialog showing the page address it was given.
package com.tencent.open;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.tencent.tauth.IUiListener;

import com.tencent.connect.auth.QQToken;

public class TDialog extends Dialog {
    public TDialog(Context context, String action, String url, IUiListener listener, QQToken token) {
        super(context);
        setTitle(action);
        TextView text = new TextView(context);
        text.setText(url);
        setContentView(text);
    }
}
