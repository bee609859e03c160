/*
 * Receives progress for the background-image upload from an OssUploader and reposts each value,
 * with this listener's activity, local path and object key, as a BackgroundUploadProgressTask on
 * the activity's UI thread.
 */
package com.pelvavik.baogu.new_activity;

import app.oss.OssUploader;

public class BackgroundUploadProgressListener implements OssUploader.ProgressListener {
    public final ShareInformationModifyActivity activity;
    public final String originalPath;
    public final String objectKey;

    public BackgroundUploadProgressListener(ShareInformationModifyActivity activity, String originalPath, String objectKey) {
        this.activity = activity;
        this.originalPath = originalPath;
        this.objectKey = objectKey;
    }

    @Override
    public void onProgress(int progress) {
        activity.runOnUiThread(new BackgroundUploadProgressTask(BackgroundUploadProgressListener.this, progress));
    }
}
