/*
 * Application-level holder that creates one PlayerProductApi and one PlayerSession per instance;
 * its constructor reads the application context and the image cache directory name from
 * MyApplication.
 */
package app.api;

import android.content.Context;

import com.pelvavik.baogu.utils.MyApplication;

import api.player.PlayerProductApi;
import api.player.PlayerSession;

/**
 * App应用级的仓库
 */
public class AppDataHolder {

    public PlayerProductApi mLoginParse = new PlayerProductApi();

    public PlayerSession session = new PlayerSession();

    public AppDataHolder() {
        Context context = MyApplication.appContext;
        String diskCacheDir = MyApplication.imageCacheName;
    }

}
