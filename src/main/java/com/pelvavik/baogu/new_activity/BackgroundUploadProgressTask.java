/*
 * Handles one background-upload progress value on the UI thread, where it can touch the activity's
 * views and submit bean.
 */
package com.pelvavik.baogu.new_activity;

import app.common.ImageUtils;

public class BackgroundUploadProgressTask implements Runnable {
    public final BackgroundUploadProgressListener listener;
    public final int progress;

    public BackgroundUploadProgressTask(BackgroundUploadProgressListener listener, int progress) {
        this.listener = listener;
        this.progress = progress;
    }

    @Override
    public void run() {
        listener.activity.backgroundImageView.setProgress(progress);
        // A negative value or any value of 100 or more ends the upload, and both delete the local
        // file. Only exactly 100 stores the key and re-checks the submit button.
        if (progress < 0 || progress >= 100) {
            // 上传结束或没有进度，删除本地图片
            ImageUtils.deleteFile(listener.originalPath);
            if (progress == 100) {
                listener.activity.submitBean.setBackgroundImg(listener.objectKey);
                listener.activity.updateSubmitButton(listener.activity.submitBean);
            }
        }
    }
}
