package app.api;

import com.pelvavik.baogu.entity.VersionInfo;

/**
 * Declares a listener receiving a parsed VersionInfo, or null when VersionService's request
 * reports an error.
 */
public interface VersionCallback {
    void onResult(VersionInfo info);
}
