/*
 * Copies the application context and MyApplication.imageCacheName into two public fields when an
 * instance is constructed.
 */
package api.player;

import android.content.Context;

import com.pelvavik.baogu.utils.MyApplication;

public class AppContextHolder {
    public Context context;
    public String appToken;

    public AppContextHolder() {
        this.context = MyApplication.context;
        this.appToken = MyApplication.imageCacheName;
    }
}
