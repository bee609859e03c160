/*
 * Resumes startup when the optional-update dialog is dismissed by back press or outside touch, by
 * calling loadLoginInfoAndRoute on the activity held by the owning task.
 */
package com.pelvavik.baogu.activity;

import android.content.DialogInterface;

// 可选更新提示框被取消时继续启动流程
public class BackgroundUpdateCancelListener implements DialogInterface.OnCancelListener {
    @Override
    public void onCancel(DialogInterface dialog) {
        SplashActivity activity = task.activity;
        activity.loadLoginInfoAndRoute();
    }

    public final ShowBackgroundUpdateDialogTask task;

    public BackgroundUpdateCancelListener(ShowBackgroundUpdateDialogTask task) {
        super();
        this.task = task;
    }
}
