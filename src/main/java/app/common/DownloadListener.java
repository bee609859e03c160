package app.common;

import java.io.File;

/**
 * Callback interface for file download progress and completion.
 */
public interface DownloadListener {
    /**
     * Called after each buffer write, with a percentage of the content length.
     */
    void onProgress(int progress);
    void onError(Exception e);
    void onComplete(File file);
}
