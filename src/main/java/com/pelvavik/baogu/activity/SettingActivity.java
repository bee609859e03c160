/*
 * Runs the settings screen: it opens the profile, cache, protocol and push pages, toggles night
 * mode, handles logout, and checks for an app update each time it resumes. The check goes through
 * the VersionCheckPresenter from createPresenter, whose view callbacks set apkUrl, hasNewVersion
 * and the red version dot. Accepting an update first asks for the install-unknown-apps permission
 * on Android 8.0 and above, then downloadApk fetches the package behind a progress dialog and
 * closes the screen once it ends.
 */
package com.pelvavik.baogu.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.LoginOutDialog;
import com.pelvavik.baogu.component.YellowStrokeDialog;
import com.pelvavik.baogu.new_activity.PushSettingActivity;
import com.pelvavik.baogu.utils.MyApplication;

import app.common.DownloadListener;
import app.mvp.presenter.AbstractMvpPresenter;
import app.presenter.VersionCheckPresenter;
import app.presenter.VersionCheckCallback;
import app.ui.listeners.BaseActivity;
import app.ui.listeners.NightModeListener;
import app.util.CommonUtils;
import app.view.callback.VersionCheckView;

import java.io.File;

/**
 * 描述：设置页面
 */
public class SettingActivity extends BaseActivity implements VersionCheckView, View.OnClickListener {
    public Context context;
    public TextView versionView;
    public ImageView versionDot;
    public Switch dayNightSwitch;
    public TextView dayNightView;
    public ProgressDialog progressDialog;
    public YellowStrokeDialog updateDialog;
    /**
     * Download address set by showRefreshStatus and cleared to an empty string by finishRefresh
     * and finishLoadMore.
     */
    public String apkUrl;
    /**
     * Set only by showRefreshStatus; decides whether tapping the version row offers an update or
     * shows an up-to-date toast.
     */
    public boolean hasNewVersion = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        context = this;
        versionView = findViewById(R.id.tv_version);
        versionDot = findViewById(R.id.iv_version_dot);
        dayNightSwitch = findViewById(R.id.sw_day_or_night);
        dayNightView = findViewById(R.id.tv_day_night);
        findViewById(R.id.fl_player_info).setOnClickListener(this);
        findViewById(R.id.fl_version).setOnClickListener(this);
        findViewById(R.id.fl_cache_setting).setOnClickListener(this);
        findViewById(R.id.fl_user_protocol).setOnClickListener(this);
        findViewById(R.id.fl_privacy_protocol).setOnClickListener(this);
        findViewById(R.id.fl_push).setOnClickListener(this);
        findViewById(R.id.tv_login_out).setOnClickListener(this);

        // The label text and the switch state both follow MyApplication.debugMode, and any later
        // toggling is handled by NightModeListener.
        dayNightView.setText(MyApplication.debugMode ? "切换普通模式" : "切换夜间模式");
        dayNightSwitch.setChecked(MyApplication.debugMode);
        dayNightSwitch.setOnCheckedChangeListener(new NightModeListener(this));

        versionView.setText(new StringBuilder().append("v ").append(CommonUtils.getVersionName(context)).toString());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast relies on createPresenter returning a VersionCheckPresenter. Because the
        // request is made in onResume, it repeats each time the screen comes back, for example
        // after the permission settings page.
        VersionCheckPresenter versionCheckPresenter = (VersionCheckPresenter) presenter;
        String versionName = CommonUtils.getVersionName(versionCheckPresenter.getContext());
        // Sends the platform string ANDROID and the installed version name, with a
        // VersionCheckCallback built around the same presenter.
        versionCheckPresenter.model.requestVersion("ANDROID", versionName, versionCheckPresenter, new VersionCheckCallback(versionCheckPresenter));
    }

    @Override
    public AbstractMvpPresenter createPresenter() {
        return new VersionCheckPresenter(this);
    }

    @Override
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.tv_login_out:
                LoginOutDialog LoginOutDialog = new LoginOutDialog(context);
                LoginOutDialog.callback = new LogoutHost(this);
                LoginOutDialog.show();
                break;
            case R.id.fl_user_protocol:
                intent = new Intent(context, ProtocolActivity.class);
                // Both protocol rows open ProtocolActivity and differ only in the id extra, 1 for
                // the user protocol and 2 for the privacy protocol.
                intent.putExtra("id", 1);
                startActivity(intent);
                break;
            case R.id.fl_privacy_protocol:
                intent = new Intent(context, ProtocolActivity.class);
                intent.putExtra("id", 2);
                startActivity(intent);
                break;
            case R.id.fl_cache_setting:
                intent = new Intent(context, CacheSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.fl_player_info:
                intent = new Intent(context, EditUserInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.fl_version:
                if (hasNewVersion) {
                    // A new dialog is built on each tap; its confirm listener reads apkUrl only
                    // when pressed.
                    updateDialog = new YellowStrokeDialog(this);
                    updateDialog.titleText.setText("发现新版本，开始更新？");
                    updateDialog.confirmText.setText("立即更新");
                    updateDialog.cancelText.setText("不用了");
                    updateDialog.confirmListener = new YellowStrokeDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // 8.0 及以上需先获得安装未知来源应用的权限
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !getPackageManager().canRequestPackageInstalls()) {
                                Uri packageUri = Uri.parse(new StringBuilder().append("package:").append(getPackageName()).toString());
                                startActivityForResult(new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", packageUri), 1012);
                            } else {
                                downloadApk(apkUrl);
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    };
                    updateDialog.setCancelable(true);
                    updateDialog.setCanceledOnTouchOutside(true);
                    updateDialog.show();
                } else {
                    ToastUtils.show("当前已是最新版本");
                }

                break;
            case R.id.fl_push:
                intent = new Intent(getApplicationContext(), PushSettingActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void showRefreshStatus(String activeTime, String msg) {
        // Each version callback posts to the UI thread before touching fields and views; here the
        // first argument is kept as the download address and the dot marks a new version.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                apkUrl = activeTime;
                hasNewVersion = true;
                versionDot.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void finishRefresh() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // finishRefresh and finishLoadMore do the same thing: clear apkUrl and hide the
                // dot, leaving hasNewVersion unchanged.
                apkUrl = "";
                versionDot.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void finishLoadMore() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                apkUrl = "";
                versionDot.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked. The download goes ahead when the result is OK, the
        // device is below API 26, or the permission is now granted; otherwise a toast explains
        // that the install permission is needed.
        if (resultCode == RESULT_OK || Build.VERSION.SDK_INT < Build.VERSION_CODES.O || getPackageManager().canRequestPackageInstalls()) {
            downloadApk(apkUrl);
        } else {
            ToastUtils.show("“爆谷”更新使用安装权限才能正常使用！");
        }
    }

    /**
     * Shows a 0 to 100 progress dialog, then asks the presenter's model to fetch url. Each
     * listener callback posts to the UI thread. onProgress moves the bar, onError dismisses the
     * dialog, shows a toast and finishes the activity, and onComplete dismisses the dialog, hands
     * the file to CommonUtils.installApk and finishes.
     */
    public final void downloadApk(String url) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMax(100);
        progressDialog.setTitle("爆谷安装包正在下载");
        progressDialog.setIcon(R.mipmap.ic_launcher);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.incrementProgressBy(0);
        progressDialog.setIndeterminate(false);
        // With cancel and outside-touch turned off, the dialog stays until onError or onComplete
        // dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        VersionCheckPresenter versionCheckPresenter = (VersionCheckPresenter) presenter;
        DownloadListener downloadListener = new DownloadListener() {
            @Override
            public void onProgress(final int progress) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.setProgress(progress);
                    }
                });
            }

            @Override
            public void onError(Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        ToastUtils.show("下载失败！请检查网络！");
                        finish();
                    }
                });
            }

            @Override
            public void onComplete(final File file) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        CommonUtils.installApk(getApplicationContext(), file);
                        finish();
                    }
                });
            }
        };
        // The download is given the application context rather than this activity, which either
        // completion branch finishes.
        versionCheckPresenter.model.downloadFile(url, versionCheckPresenter.getContext().getApplicationContext(), downloadListener);
    }
}
