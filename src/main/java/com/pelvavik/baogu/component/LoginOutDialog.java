/*
 * Asks the user to confirm logging out. The no and yes buttons each get a listener object that
 * receives this dialog, and taps outside are ignored, so one of the buttons must be chosen.
 */
package com.pelvavik.baogu.component;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import com.pelvavik.baogu.R;

import app.ui.event.LoginOutDismissListener;
import app.ui.event.LogoutConfirmListener;

/**
 * 退出登录弹窗
 */
public class LoginOutDialog extends Dialog {
    public LoginOutCallback callback;
    public LoginOutDialog(@NonNull Context context) {
        super(context, R.style.MyDialogStyle);
        setContentView(R.layout.dialog_login_out);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.login_out_no).setOnClickListener(new LoginOutDismissListener(this));
        findViewById(R.id.login_out_yes).setOnClickListener(new LogoutConfirmListener(this));
    }

    /**
     * The interface declares no methods; callback is only a typed slot on the dialog.
     */
    public interface LoginOutCallback{
    }
}
