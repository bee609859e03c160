/*
 * Receives parsed asset detail, or null when the request failed.
 */
package app.api;

import com.pelvavik.baogu.entity.AssetsDetailBean;

public interface AssetsTypeCallback {
    void onResult(AssetsDetailBean detail);
}
