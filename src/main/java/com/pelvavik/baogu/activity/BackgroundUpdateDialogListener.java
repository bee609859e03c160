/*
 * Handles the two buttons of the optional-update dialog: declining resumes the normal startup
 * route, while confirming runs the install-permission check and then the download from the task's
 * URL.
 */
package com.pelvavik.baogu.activity;

import com.pelvavik.baogu.component.YellowStrokeDialog;

// 可选更新提示框的按钮回调：“不用了”时继续启动流程
public class BackgroundUpdateDialogListener implements YellowStrokeDialog.ConfirmListener {
        @Override
        public void onCancel() {
            SplashActivity activity = task.activity;
            activity.loadLoginInfoAndRoute();
        }

        public final ShowBackgroundUpdateDialogTask task;

        @Override
        public void onConfirm() {
            SplashActivity activity = task.activity;
            String url = task.url;
            // The activity is passed twice because the static helper uses it both to start the
            // settings screen for a result and as the Context for the permission query.
            SplashActivity.requestInstallPermission(activity, activity, url);
        }

        public BackgroundUpdateDialogListener(ShowBackgroundUpdateDialogTask task) {
            super();
            this.task = task;
        }
    }
