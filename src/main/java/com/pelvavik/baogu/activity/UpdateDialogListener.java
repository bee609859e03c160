/*
 * Button callbacks for the mandatory-update dialog: confirm runs the install-permission check and
 * then the download for the task's URL, and decline does nothing because that button is hidden.
 */
package com.pelvavik.baogu.activity;

import com.pelvavik.baogu.component.YellowStrokeDialog;

// 强制更新提示框的按钮回调
public class UpdateDialogListener implements YellowStrokeDialog.ConfirmListener {
        @Override
        public void onCancel() {
        }

        public final ShowUpdateDialogTask task;

        @Override
        public void onConfirm() {
            SplashActivity activity = task.activity;
            String url = task.url;
            SplashActivity.requestInstallPermission(activity, activity, url);
        }

        public UpdateDialogListener(ShowUpdateDialogTask task) {
            super();
            this.task = task;
        }
    }
