/*
 * Logout dialog callback that holds a fixed reference to the settings screen that opened the
 * dialog.
 */
package com.pelvavik.baogu.activity;

import com.pelvavik.baogu.component.LoginOutDialog;

/**
 * 退出登录弹窗的回调：记着弹出它的设置页。
 */
public class LogoutHost implements LoginOutDialog.LoginOutCallback {
    public final SettingActivity activity;

    public LogoutHost(SettingActivity activity) {
        this.activity = activity;
    }
}
