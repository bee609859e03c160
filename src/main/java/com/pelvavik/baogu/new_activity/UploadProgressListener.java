/*
 * Receives upload progress from OssUploader and hands each value, with both paths, to a
 * ProgressRunnable on the UI thread.
 */
package com.pelvavik.baogu.new_activity;

import app.oss.OssUploader;

public class UploadProgressListener implements OssUploader.ProgressListener {
    public final HelpCenterFeedbackActivity activity;
    public final String originalPath, relativePath;

    public UploadProgressListener(HelpCenterFeedbackActivity activity, String originalPath, String relativePath) {
        this.activity = activity;
        this.originalPath = originalPath;
        this.relativePath = relativePath;
    }

    @Override
    public void onProgress(int progress) {
        // Progress may arrive off the UI thread, and the runnable touches views, so it is posted
        // with runOnUiThread.
        activity.runOnUiThread(new ProgressRunnable(this, progress));
    }
}
