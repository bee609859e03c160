/*
 * Holds a PlayerApi instance in a public field, created fresh each time a holder is constructed.
 */
package app.api;

import android.content.Context;

import com.pelvavik.baogu.utils.MyApplication;

import api.player.PlayerApi;

public class ApiHolder {
    public PlayerApi dataSource;

    public ApiHolder(Context context) {
        Context appContext = MyApplication.context;
        String playerId = MyApplication.imageCacheName;
        dataSource = new PlayerApi();
    }
}
