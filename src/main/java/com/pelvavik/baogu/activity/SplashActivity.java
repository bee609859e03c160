/*
 * Runs the startup screen: onCreate records the launch count, clears cached profile rows, resets
 * login data on a fresh install, prunes old verification errors, reports device and channel
 * details on the first open, and checks the app version once storage permission is held.
 * showBannerPair and showBannerError post the optional and mandatory update dialogs, which lead
 * either to downloadApk or to loadLoginInfoAndRoute. That method copies the saved login row into
 * MyApplication static fields and requests banners, and showBanners then starts the advertisement,
 * login, guidance or main screen and finishes this one. downloadUrl and forceUpdate carry a
 * pending update across the install-permission settings round trip.
 */
package com.pelvavik.baogu.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.hjq.toast.ToastUtils;
import com.igexin.sdk.PushManager;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.YellowStrokeDialog;
import com.pelvavik.baogu.entity.BannerListInfo;
import com.pelvavik.baogu.new_activity.AdvertisementActivity;
import com.pelvavik.baogu.new_activity.LoginActivity;
import com.pelvavik.baogu.new_activity.MainActivity;
import com.pelvavik.baogu.new_activity.NoviceGuidanceForShareActivity;
import com.pelvavik.baogu.utils.MyApplication;

import app.common.DatabaseHelper;
import app.common.DownloadListener;
import app.common.FirstTimePrefs;
import app.mvp.presenter.AbstractMvpPresenter;
import app.presenter.BannerListener;
import app.presenter.FirstTimeOpenCallback;
import app.presenter.SplashPresenter;
import app.presenter.VersionListener;
import app.ui.listeners.BaseActivity;
import app.util.CommonUtils;
import app.view.callback.BannerView;
import pub.devrel.easypermissions.EasyPermissions;
import okhttp3.FormBody;

import java.io.File;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;


// 启动页：清理本地数据、记录启动次数、首次打开时上报渠道信息，检查版本更新后读取登录信息并跳转
public class SplashActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, BannerView {
    // 背景图
    public ImageView splashBackground;
    /**
     * Set to this activity in onCreate; loadLoginInfoAndRoute opens the database with it, so it
     * must be assigned before that method runs.
     */
    public Context context;
    /**
     * Current update dialog; each dialog task dismisses a still-showing one before replacing it.
     */
    public YellowStrokeDialog updateDialog;
    /**
     * Created anew by each downloadApk call and dismissed on completion, on error, or at once for
     * a non-forced update.
     */
    public ProgressDialog progressDialog;
    /**
     * Written by the dialog tasks before the dialog is shown, so onActivityResult can restart the
     * download with the same URL and force flag after the install-permission screen returns.
     */
    public String downloadUrl = "";
    public boolean forceUpdate = false;
    public final static int defaultIndex = 0;//取广告列表的第一条

    @Override
    public AbstractMvpPresenter createPresenter() {
        // Elsewhere the presenter field is cast back to SplashPresenter wherever its repositories
        // are needed.
        return new SplashPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        splashBackground = findViewById(R.id.iv_bg);

        // Screen size in pixels is published through static MyApplication fields for other code to
        // read.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        MyApplication.screenWidth = dm.widthPixels;
        MyApplication.screenHeight = dm.heightPixels;

        // 记录启动次数，第二次启动时显示新手引导图
        FirstTimePrefs.init(getApplicationContext());
        // A missing key reads as 0. Example: the first launch reads 0 and stores 1; the second
        // reads 1, shows the novice image and stores 2; later launches keep the normal background.
        int count = FirstTimePrefs.preferences.getInt("LAUNCHER_TIMES", 0);
        if (count == 1) {
            splashBackground.setImageResource(R.mipmap.splash_novice);
        }
        count++;
        // The value is boxed from an int, so of the type branches below only putInt runs; apply
        // writes the change in the background.
        FirstTimePrefs.init(getApplicationContext());
        Object value = count;
        SharedPreferences.Editor editor = FirstTimePrefs.preferences.edit();
        if (value instanceof String) {
            editor.putString("LAUNCHER_TIMES", (String) value);
        } else if (value instanceof Integer) {
            editor.putInt("LAUNCHER_TIMES", (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean("LAUNCHER_TIMES", (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat("LAUNCHER_TIMES", (Float) value);
        }
        editor.apply();

        // 每次启动先清空用户的 profile 信息
        SQLiteDatabase db = new DatabaseHelper(getApplicationContext(), "baogu.db", null, 5)
                .getReadableDatabase("YOUR_DB_PASSWORD");
        // Profile rows are removed on every launch, so nothing in profile_info carries over from a
        // previous run.
        db.execSQL("delete from " + "profile_info");

        boolean isFirstOpenApp = false;
        // A fresh install is detected when install_info has no row or its first row has isInit 0.
        Cursor cursor = db.rawQuery("select isInit from install_info limit 1", new String[]{});
        if (cursor.moveToFirst()) {
            int isInit = cursor.getInt(cursor.getColumnIndex("isInit"));
            if (isInit == 0) {
                isFirstOpenApp = true;
            }
        } else {
            isFirstOpenApp = true;
        }
        cursor.close();
        // On a fresh install deviceId is emptied and login_info deleted, so the later login lookup
        // finds no token; a row with isInit 1 is then inserted.
        if (isFirstOpenApp) {
            MyApplication.deviceId = "";
            db.execSQL("delete from " + "login_info");
            db.execSQL("insert into install_info (isInit) values (?)", new String[]{String.valueOf(1)});
        }
        // Drops verification errors older than 30 minutes; create_date is compared as text, which
        // orders correctly because both sides use the same zero-padded year-month-day
        // hour:minute:second layout, and SQLite's 'now' is UTC.
        db.execSQL("delete from " + "verification_error_info" + " where create_date < strftime('%Y-%m-%d %H:%M:%S', 'now', '-30 minute')");
        db.close();

        context = this;
        // 首次打开时上报设备与渠道信息
        SplashPresenter presenter = (SplashPresenter) SplashActivity.this.presenter;

        FirstTimePrefs.init(presenter.getActivity());
        FirstTimePrefs firstInstance = FirstTimePrefs.instance;
        // The flag defaults to true, so a device with no stored value counts as a first open; the
        // request's outcome goes to FirstTimeOpenCallback together with the prefs instance.
        if (firstInstance.getBoolean("first_time_open", true)) {
            String clientId = Settings.System.getString(presenter.getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
            String version = CommonUtils.getVersionName(presenter.getActivity());
            String phoneModel = android.os.Build.MODEL;
            String phoneCompany = android.os.Build.BRAND;
            String channel = CommonUtils.getChannelName(presenter.getActivity());
            FirstTimeOpenCallback callback = new FirstTimeOpenCallback(presenter, firstInstance);
            FormBody.Builder form = new FormBody.Builder();
            form.add("clientId", clientId);
            form.add("version", version);
            form.add("model", phoneModel);
            form.add("vendor", phoneCompany);
            form.add("channelName", channel);
            CommonUtils.postForm("http://rest.splash-host.example/service/player/updChannel", form.build(), callback);
        }

        // The version check runs here only if storage permission is already held; otherwise
        // request code 1011 asks for it, and the check moves to onPermissionsGranted.
        if (EasyPermissions.hasPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            presenter = (SplashPresenter) SplashActivity.this.presenter;
            String version = CommonUtils.getVersionName(presenter.getActivity());
            presenter.infoRepo.requestVersion("ANDROID", version, presenter, new VersionListener(presenter));
        } else {
            EasyPermissions.requestPermissions(
                    this,
                    "“爆谷”需要使用存储权限才能正常使用，您是否同意？",
                    1011, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 交给权限框架分发申请结果
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    // 存储权限已授予：检查版本更新
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        SplashPresenter presenter = (SplashPresenter) SplashActivity.this.presenter;
        String version = CommonUtils.getVersionName(presenter.getActivity());
        // Same version request as in onCreate, issued once the user grants storage access.
        presenter.infoRepo.requestVersion("ANDROID", version, presenter, new VersionListener(presenter));
    }

    // 存储权限被拒绝
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Without storage permission no version check or routing happens; the splash screen simply
        // closes.
        finish();
    }

    /**
     * Reached from the optional dialog's decline and cancel paths, the non-forced download path,
     * hideBanners and showBannerEmpty; it does not start a screen itself but ends by requesting
     * banners.
     */
    public final void loadLoginInfoAndRoute() {
        SQLiteDatabase db = new DatabaseHelper(this.context, "baogu.db", null, 5)
                .getReadableDatabase("YOUR_DB_PASSWORD");

        // 读取本地保存的登录信息
        String token = null;
        String headUrl = null;
        String headCode = null;
        String playerId = "";
        String nickName = "";

        // Defaults for an empty login_info: token stays null, which showBanners treats as logged
        // out, and newMemberState 2 selects the main screen rather than guidance.
        int isFirstLogin = 0;
        int isReadMessageForRanking = 0;
        int newMemberState = 2;
        Cursor cursor = db.rawQuery("select * from " + "login_info", null);
        // Only the first row is read; any further rows are ignored.
        if (cursor.moveToNext()) {
            token = cursor.getString(cursor.getColumnIndex("baogu_token"));
            headUrl = cursor.getString(cursor.getColumnIndex("head_url"));
            headCode = cursor.getString(cursor.getColumnIndex("headCode"));
            playerId = cursor.getString(cursor.getColumnIndex("player_id"));
            nickName = cursor.getString(cursor.getColumnIndex("nickName"));
            isFirstLogin = cursor.getInt(cursor.getColumnIndex("isFirstLogin"));
            isReadMessageForRanking = cursor.getInt(cursor.getColumnIndex("isReadMessageForRanking"));
            newMemberState = cursor.getInt(cursor.getColumnIndex("newMemberState"));
        }

        // The values are put into a Bundle and read straight back, so they come out unchanged.
        Bundle result = new Bundle();
        result.putString("token", token);
        result.putString("headUrl", headUrl);
        result.putString("headCode", headCode);
        result.putString("playerId", playerId);
        result.putString("nickName", nickName);
        result.putInt("isFirstLogin", isFirstLogin);
        result.putInt("isReadMessageForRanking", isReadMessageForRanking);
        result.putInt("newMemberState", newMemberState);
        cursor.close();
        token = result.getString("token");
        headUrl = result.getString("headUrl");
        headCode = result.getString("headCode");
        playerId = result.getString("playerId");
        nickName = result.getString("nickName");
        newMemberState = result.getInt("newMemberState");
        isFirstLogin = result.getInt("isFirstLogin");
        isReadMessageForRanking = result.getInt("isReadMessageForRanking");

        db.close();

        // 个推推送绑定别名
        PushManager.getInstance().bindAlias(getApplicationContext(), playerId);

        // showBanners checks only two of these: deviceId holds the token and logLevel holds
        // newMemberState; the other fields take the columns as assigned here.
        MyApplication.deviceId = token;//保存了token
        MyApplication.imageCacheName = playerId;
        MyApplication.channelName = headUrl;
        MyApplication.versionName = headCode;
        MyApplication.isFirstLogin = isFirstLogin;
        MyApplication.isReadMessageForRanking = isReadMessageForRanking;
        MyApplication.sourceName = nickName;
        MyApplication.logLevel = newMemberState;

        SplashPresenter presenter = (SplashPresenter) SplashActivity.this.presenter;
        // Requests banners with argument 3 and hands the response to BannerListener; routing
        // continues from there.
        presenter.tradeRepo.loadBanner(3, presenter, new BannerListener(presenter));

    }

    // 有新版本，可选择后台更新
    @Override
    public void showBannerPair(String s, String s1) {
        // runOnUiThread runs the task immediately when already on the UI thread and otherwise
        // queues it there; s is the download URL.
        runOnUiThread(new ShowBackgroundUpdateDialogTask(this, s));
    }

    // 有广告时跳转广告页，否则按登录状态跳转
    @Override
    public void showBanners(List<BannerListInfo> banners) {
        // With at least one banner, the first is passed to the advertisement screen with a type: 0
        // when there is no token, 2 when logLevel is not 1, else 1. Example: a stored token with
        // newMemberState 1 gives type 1.
        if (banners != null && !banners.isEmpty()) {
            BannerListInfo result = banners.get(defaultIndex);
            int type = 1;
            if (MyApplication.deviceId == null) {
                type = 0;
            } else if (MyApplication.logLevel != 1) {
                type = 2;
            }
            Intent intent = new Intent(getApplicationContext(), AdvertisementActivity.class);
            intent.putExtra("info", result);
            intent.putExtra("type", type);
            startActivity(intent);
            finish();
        } else {
            // Without banners: no token goes to login, logLevel 1 goes to the share guidance
            // screen, anything else goes to the main screen.
            Intent intent = null;
            if (MyApplication.deviceId == null) {
                intent = new Intent(context, LoginActivity.class);
            } else if (MyApplication.logLevel == 1) {
                intent = new Intent(getApplicationContext(), NoviceGuidanceForShareActivity.class);
            } else {
                intent = new Intent(getApplicationContext(), MainActivity.class);
            }
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void hideBanners() {
        // Both hideBanners and showBannerEmpty rerun loadLoginInfoAndRoute on the UI thread, which
        // reopens the database and requests banners again.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                loadLoginInfoAndRoute();
            }
        });
    }

    @Override
    public void showBannerEmpty() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadLoginInfoAndRoute();
            }
        });
    }

    // 有新版本，必须更新
    @Override
    public void showBannerError(String url, String content) {
        // Posts the mandatory-update dialog for url to the UI thread.
        runOnUiThread(new ShowUpdateDialogTask(this, url));
    }

    /**
     * Downloads at once below Android 8.0 or when package installs are already allowed; otherwise
     * opens the unknown-sources settings page for this package with request code 1012, and
     * onActivityResult resumes from the saved downloadUrl and forceUpdate rather than from url.
     */
    public static void requestInstallPermission(SplashActivity activity, Context context, String url) {
        // 8.0安装权限适配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !context.getPackageManager().canRequestPackageInstalls()) {
            final Uri packageURI = Uri.parse("package:" + activity.getPackageName());
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
            activity.startActivityForResult(intent, 1012);
        } else {
            activity.downloadApk(activity.forceUpdate, url);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the install-permission request is handled; any result other than RESULT_OK closes
        // the screen with a toast instead of downloading.
        if (requestCode == 1012) {
            if (resultCode == RESULT_OK) {
                this.downloadApk(forceUpdate, downloadUrl);
            } else {
                finish();
                ToastUtils.show("“爆谷”更新使用安装权限才能正常使用！");
            }
        }
    }

    /**
     * With isExit true the non-cancelable progress dialog stays up until the download completes or
     * fails; with false it is dismissed right away and routing continues while the download runs.
     */
    public final void downloadApk(boolean isExit, String url) {
        progressDialog = new ProgressDialog(SplashActivity.this);
        progressDialog.setMax(100);
        progressDialog.setTitle("爆谷安装包正在下载");
        progressDialog.setIcon(R.mipmap.ic_launcher);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.incrementProgressBy(0);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        SplashPresenter presenter = (SplashPresenter) SplashActivity.this.presenter;
        // Each callback switches to the UI thread with runOnUiThread before touching the dialog or
        // finishing the activity.
        DownloadListener listener = new DownloadListener() {
            @Override
            public void onProgress(int progress) {
                SplashActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SplashActivity.this.progressDialog.setProgress(progress);
                    }
                });
            }

            @Override
            public void onComplete(File file) {
                SplashActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Context context = SplashActivity.this.getApplicationContext();
                        SQLiteDatabase db = new DatabaseHelper(context, "baogu.db", null, 5)
                                .getReadableDatabase("YOUR_DB_PASSWORD");
                        // Before installing, the saved login row is deleted and deviceId emptied,
                        // so the next start finds no token and routes to login.
                        db.execSQL("delete from " + "login_info");
                        db.close();

                        MyApplication.deviceId = "";
                        progressDialog.dismiss();
                        CommonUtils.installApk(SplashActivity.this.getApplicationContext(), file);
                        finish();
                    }
                });
            }

            @Override
            public void onError(Exception e) {
                SplashActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed download dismisses the progress dialog and closes the screen
                        // after a toast.
                        progressDialog.dismiss();
                        ToastUtils.show("下载失败！请检查网络！");
                        finish();
                    }
                });
            }
        };
        // The download starts before the isExit check, so it keeps running even when startup
        // continues below.
        presenter.infoRepo.downloadFile(url, presenter.getActivity().getApplicationContext(), listener);
        // 非强制更新时继续启动流程
        if (!isExit) {
            progressDialog.dismiss();
            loadLoginInfoAndRoute();
        }
    }
}
