/*
 * Applies one upload progress value on the UI thread. It updates the picture's progress display,
 * the activity's ready flag and, on completion, the tag holding the uploaded path.
 */
package com.pelvavik.baogu.new_activity;

import app.common.ImageUtils;

public class ProgressRunnable implements Runnable {
    public final UploadProgressListener progressListener;
    public final int progress;

    public ProgressRunnable(UploadProgressListener listener, int progress) {
        this.progressListener = listener;
        this.progress = progress;
    }

    @Override
    public void run() {
        this.progressListener.activity.headView.setProgress(this.progress);
        // Values from 0 to 99 block submitting. Any other value deletes the local original; only
        // exactly 100 marks the picture ready and stores the path. Other values leave headReady
        // unchanged.
        if (this.progress >= 0 && this.progress < 100) {
            this.progressListener.activity.headReady = false;
        } else {
            ImageUtils.deleteFile(this.progressListener.originalPath);
            if (this.progress == 100) {
                this.progressListener.activity.headReady = true;
                this.progressListener.activity.headView.setTag(this.progressListener.relativePath);
            }
        }
    }
}
