/*
 * Builds and shows the optional-update dialog when run on the UI thread. It first records the URL
 * and a non-forced flag on the activity, because onActivityResult reads those fields to resume the
 * download after the install-permission screen. Button presses go to
 * BackgroundUpdateDialogListener and cancellation goes to BackgroundUpdateCancelListener, so both
 * confirming and backing out let startup continue.
 */
package com.pelvavik.baogu.activity;

import android.app.Dialog;

import com.pelvavik.baogu.component.YellowStrokeDialog;

// 可选更新提示框：取消后继续启动流程
public class ShowBackgroundUpdateDialogTask implements Runnable {
        public final SplashActivity activity;
        public final String url;

        @Override
        public void run() {
            this.activity.downloadUrl = this.url;
            this.activity.forceUpdate = false;
            Dialog dialog = this.activity.updateDialog;
            // A dialog still on screen is dismissed before the field is replaced, so a repeated
            // run does not stack a new dialog over one that can no longer be reached.
            if (dialog != null && dialog.isShowing()) {
                activity.updateDialog.dismiss();
            }

            activity.updateDialog = new YellowStrokeDialog(this.activity);
            YellowStrokeDialog dialog2 = this.activity.updateDialog;
            dialog2.titleText.setText("发现新版本，开始后台更新？");
            dialog2.confirmText.setText("立即更新");
            dialog2.cancelText.setText("不用了");
            dialog2.confirmListener = new BackgroundUpdateDialogListener(this);
            activity.updateDialog.setOnCancelListener(new BackgroundUpdateCancelListener(this));
            activity.updateDialog.show();
        }

        public ShowBackgroundUpdateDialogTask(SplashActivity activity, String url) {
            super();
            this.activity = activity;
            this.url = url;
        }


    }
