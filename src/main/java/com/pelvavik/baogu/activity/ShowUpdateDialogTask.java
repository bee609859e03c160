/*
 * Shows the mandatory-update dialog when run on the UI thread, first recording the URL and setting
 * forceUpdate to true on the activity so that a download resumed from onActivityResult keeps the
 * progress dialog up instead of continuing startup. The decline button is hidden and the dialog is
 * made non-cancelable, leaving confirm, handled by UpdateDialogListener, as the only way out.
 */
package com.pelvavik.baogu.activity;

import android.app.Dialog;
import android.view.View;

import com.pelvavik.baogu.component.YellowStrokeDialog;

// 强制更新提示框：不可取消，隐藏“不用了”按钮
public class ShowUpdateDialogTask implements Runnable {
        public final SplashActivity activity;
        public final String url;

        @Override
        public void run() {
            this.activity.downloadUrl = this.url;
            this.activity.forceUpdate = true;
            // Dismiss a still-visible earlier dialog rather than layering a new one on top of it.
            Dialog dialog = this.activity.updateDialog;
            if (dialog != null && dialog.isShowing()) {
                activity.updateDialog.dismiss();
            }

            activity.updateDialog = new YellowStrokeDialog(this.activity);
            YellowStrokeDialog dialog2 = this.activity.updateDialog;
            dialog2.titleText.setText("发现新版本，开始更新？");
            dialog2.confirmText.setText("立即更新");
            dialog2.cancelText.setText("不用了");
            dialog2.cancelText.setVisibility(View.GONE);
            dialog2.confirmListener = new UpdateDialogListener(this);
            activity.updateDialog.setCancelable(false);
            activity.updateDialog.show();
        }

        public ShowUpdateDialogTask(SplashActivity activity, String url) {
            super();
            this.activity = activity;
            this.url = url;
        }
    }
