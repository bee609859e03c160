/*
 * Snapshots MyApplication's context and imageCacheName into two public fields each time an
 * instance is created.
 */
package api.player;

import android.content.Context;

import com.pelvavik.baogu.utils.MyApplication;

public class AppInfoHolder {

    public Context context;
    public String appToken;

    public AppInfoHolder() {
        this.context = MyApplication.context;
        this.appToken = MyApplication.imageCacheName;
    }
}
