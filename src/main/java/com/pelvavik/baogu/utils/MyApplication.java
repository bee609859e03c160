package com.pelvavik.baogu.utils;

import android.app.Application;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpNetworkFetcher;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.hjq.toast.ToastUtils;
import com.igexin.sdk.PushManager;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.PlayerInfo;
import com.pelvavik.baogu.service.BaoguPushService;
import com.pelvavik.baogu.service.GeTuiIntentService;
import com.tencent.smtt.sdk.QbSdk;

import java.io.InputStream;

import app.common.WebInitCallback;
import app.net.BackendAddress;
import okhttp3.OkHttpClient;

/**
 * The application: holds the logged-in player's values the screens share, and sets up the image
 * pipeline, toasts, push and web view at start.
 */
public class MyApplication extends Application {

    public static Context appContext;
    public static Context context;

    /** Login values, filled by SplashActivity from login_info and by CommonUtils at login. */
    public static String deviceId;        // token
    public static String imageCacheName;  // player id
    public static String channelName;     // head image url
    public static String versionName;     // head frame code
    public static String sourceName;      // nickname
    public static int isFirstLogin;
    public static int isReadMessageForRanking;
    public static int logLevel;           // newMemberState

    public static PlayerInfo playerInfo;

    /** Id of the company picked in the collect list. */
    public static String baseUrl;

    public static int screenWidth;
    public static int screenHeight;
    /** Screen width in pixels. */
    public static int cacheSize;

    /** Night mode switch of the settings screen. */
    public static boolean debugMode;

    @Override
    public void onCreate() {
        super.onCreate();
        setTheme(R.style.AppTheme); // dialogs built on the application's context (the token-expired prompt) need AppCompat
        appContext = getApplicationContext();
        context = appContext;
        cacheSize = getResources().getDisplayMetrics().widthPixels;

        // Java-only memory and transcoder, so no native library is loaded; pictures are fetched as the backend setting
        // says, by one client for both image loaders.
        OkHttpClient pictures = BackendAddress.client();
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setNetworkFetcher(new OkHttpNetworkFetcher(pictures))
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .build(), null, false);
        Glide.get(this).getRegistry().replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(pictures));
        ToastUtils.init(this);

        PushManager.getInstance().initialize(appContext, BaoguPushService.class);
        PushManager.getInstance().registerPushIntentService(appContext, GeTuiIntentService.class);

        QbSdk.initX5Environment(appContext, new WebInitCallback(this));
    }
}
