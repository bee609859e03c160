/*
 * Shows the web page given by the "jumpAddress" extra in an embedded WebView and, when the "type"
 * extra is 0, exposes JsBridge to the page as "android" so the page can go back, open native
 * screens, start shares and download an apk. In that bridged mode, links whose host differs from
 * the start page's host are handed to an external ACTION_VIEW handler; all other links load in
 * place. Apk downloads go through the presenter's model and report progress into progressDialog.
 * On Android O and later, when install permission is missing, the URL waits in pendingApkUrl until
 * onActivityResult sees request 1012. Page file picks flow through fileCallback on request 0x66,
 * and shares fetch the icon on a worker thread before ShareHandler dispatches them by type to
 * WeChat, QQ, Qzone or Weibo.
 */
package com.pelvavik.baogu.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;

import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.MyActionBar;
import com.pelvavik.baogu.component.YellowStrokeDialog;
import com.pelvavik.baogu.new_activity.LabelDetailActivity;
import com.pelvavik.baogu.new_activity.PersonalInformationActivity;
import com.pelvavik.baogu.new_activity.SharesMainActivity;
import com.pelvavik.baogu.utils.MyApplication;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import app.common.DownloadListener;
import app.presenter.StaticWebPresenter;
import app.share.QqShareHelper;
import app.ui.listeners.BaseActivity;
import app.mvp.presenter.AbstractMvpPresenter;
import app.util.CommonUtils;
import com.google.gson.Gson;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

//静态网页展示界面
@SuppressLint("SetJavaScriptEnabled")
public class StaticWebActivity extends BaseActivity {

    /**
     * Value of the "type" extra that turns on the JS bridge, hides the action bar and sends
     * off-host links to external apps.
     */
    public static final int defaultType = 0;

    public WebView webView;
    /**
     * Set by FileChooserClient when the page opens a picker, and nulled once a result has been
     * delivered so a later result cannot reach an old callback.
     */
    public ValueCallback<Uri[]> fileCallback;  //网页选择文件回调
    public ProgressDialog progressDialog; //下载apk包的进度弹窗
    /**
     * Set only by JsBridge.install before it opens the install-unknown-apps settings page; read
     * and cleared when request 1012 returns.
     */
    private String pendingApkUrl; //等待安装权限授予后下载的apk地址

    @Override
    public AbstractMvpPresenter createPresenter() {
        // downloadApk casts presenter back to StaticWebPresenter, so this must stay that type.
        return new StaticWebPresenter(this);
    }

    //下载apk
    public final void downloadApk(String apkUrl){
        // Each call builds a fresh dialog and replaces the field; it cannot be cancelled by back
        // or outside touch, so only onError or onComplete closes it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMax(100);
        progressDialog.setTitle("银翼计划安装包正在下载");
        progressDialog.setIcon(R.mipmap.icon_label_fix_5);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.incrementProgressBy(0);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        StaticWebPresenter staticWebPresenter = (StaticWebPresenter) presenter;
        // The download is started with the application context rather than the activity.
        staticWebPresenter.model.downloadFile(apkUrl, ((Activity) staticWebPresenter.getView()).getApplicationContext(), new DownloadListener() {
            @Override
            public void onProgress(final int progress) {
                // Every listener callback posts through runOnUiThread, so dialog and toast calls
                // run on the UI thread whichever thread the model reports from.
                runOnUiThread(new Runnable(){
                    @Override
                    public void run() {
                        progressDialog.setProgress(progress);
                    }
                });
            }

            @Override
            public void onError(Exception exception) {
                runOnUiThread(new Runnable(){
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        ToastUtils.show("下载失败！请检查网络！");
                        // On failure the page also closes after the toast, returning the user to
                        // the previous screen.
                        finish();
                    }
                });
            }

            @Override
            public void onComplete(final File file) {
                runOnUiThread(new Runnable(){
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        // The finished file goes to CommonUtils for installation, and then this
                        // page finishes.
                        CommonUtils.installApk(getApplicationContext(), file);
                        finish();
                    }
                });
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_static_web);

        // jumpAddress can be null when the extra is absent; homeHost is then null as well.
        String jumpAddress=this.getIntent().getStringExtra("jumpAddress");
        // Defaults to -1 when the extra is missing, so the bridge stays off and the action bar
        // stays visible.
        int type = getIntent().getIntExtra("type", -1);

        MyActionBar myActionBar = findViewById(R.id.my_actionbar);
        myActionBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        FrameLayout centerLayout = findViewById(R.id.center_layout);
        // The WebView is built with the application context and added to center_layout in code,
        // filling it in both directions.
        webView = new WebView(getApplicationContext());
        centerLayout.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        WebSettings webSettings = webView.getSettings();
        // A fixed 100% text zoom stops page text from following the system font scale.
        webSettings.setTextZoom(100);
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);  //正常文字尺寸
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.loadUrl(jumpAddress);
        final String homeHost = jumpAddress == null ? null : Uri.parse(jumpAddress).getHost();
        final boolean bridged = type == defaultType;
        if (type == defaultType){
            webView.addJavascriptInterface(new JsBridge(this), "android");
            myActionBar.setVisibility(View.GONE);
        }
        webView.setWebChromeClient(new FileChooserClient());
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String host = Uri.parse(url).getHost();
                // Opaque URIs such as "tel:" have a null host, so they skip this branch and go to
                // loadUrl. If no app handles the intent, the exception is caught and true is still
                // returned, so the link goes nowhere.
                if (bridged && host != null && !host.equalsIgnoreCase(homeHost)) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // Same-host links, and every link when not bridged, are loaded into this WebView
                // explicitly; returning true suppresses the default handling.
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The install-permission screen is handled first and returns early, so its result never
        // reaches the file-callback branch.
        if (requestCode == 1012 && pendingApkUrl != null) {
            // The settings screen may not report RESULT_OK, so on O and later the permission is
            // rechecked directly; if both checks fail, the pending URL is simply dropped.
            if (resultCode == RESULT_OK || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && getPackageManager().canRequestPackageInstalls())) {
                downloadApk(pendingApkUrl);
            }
            pendingApkUrl = null;
            return;
        }
        // Without a pending chooser there is nothing left to deliver.
        if (fileCallback == null) {
            return;
        }
        // 0x66 is the request code used in onShowFileChooser.
        if (requestCode == 0x66){
            try {
                Uri result = data == null ? null : data.getData();
                if (result == null) {
                    // A cancelled or empty pick still answers the page with an empty array, so the
                    // chooser completes.
                    fileCallback.onReceiveValue(new Uri[]{});
                } else {
                    if (fileCallback == null) return;
                    fileCallback.onReceiveValue(new Uri[]{result});
                }
                fileCallback = null;
            }catch (Exception e){
                fileCallback = null;
                e.printStackTrace();
            }
        }
    }

    //网页可后退时先后退网页
    @Override
    public void onBackPressed() {
        // Web history is used first; after that, a "from" extra of 1 opens MainActivity and
        // finishes, and anything else falls back to the default back behaviour.
        if (webView.canGoBack()) {
            webView.goBack();
        } else if (getIntent().getIntExtra("from", 0) == 1) {
            startActivity(new Intent(getApplicationContext(), com.pelvavik.baogu.new_activity.MainActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Sends page file-chooser requests to an ACTION_GET_CONTENT picker limited to images, ignoring
     * fileChooserParams; the result returns through onActivityResult with 0x66.
     */
    public class FileChooserClient extends WebChromeClient {
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Replaces any earlier callback that has not yet been answered.
            fileCallback = filePathCallback;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.setType("image/*");
            StaticWebActivity.this.startActivityForResult(i, 0x66);
            // Returning true tells the WebView that the result will arrive later through
            // filePathCallback.
            return true;
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);
        }
    }

    //-------------------------------------------------------------------以下为交互类----------------------------------------------------------
    //js与android 交互类
    @SuppressLint("JavascriptInterface")
    public class JsBridge{
        /**
         * Held weakly so the bridge, which the WebView keeps, does not keep the activity alive;
         * every method that needs the activity returns quietly once it is gone.
         */
        public WeakReference<Activity> activityRef;

        public JsBridge(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void bannerBack(){
            final Activity activity = activityRef.get();
            if (activity == null){
                return;
            }
            // JavaScript interface methods are called on a WebView background thread, so UI work
            // is posted to the activity's UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.onBackPressed();
                }
            });
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void bannerShare(String jsonStr){
            // The JSON must contain type, title, content, icon and url; a missing key or malformed
            // text throws JSONException, and the share is silently skipped.
            try {
                final Activity activity = activityRef.get();
                if (activity == null){
                    return;
                }
                JSONObject jsonObject = new JSONObject(jsonStr);
                final int type = jsonObject.getInt("type");
                final String title = jsonObject.getString("title");
                final String content = jsonObject.getString("content");
                final String icon = jsonObject.getString("icon");
                final String url = jsonObject.getString("url");
                final ShareHandler handler = new ShareHandler(activity);
                // The icon is fetched off the calling thread, scaled to 80x80 and JPEG-encoded;
                // everything is then passed to ShareHandler as a Message instead of calling the
                // share SDKs from here.
                new Thread(){
                    @Override
                    public void run() {
                        try {
                            CommonUtils utils = null;
                            byte[] bytes = utils.downloadBytes(icon);
                            Bitmap thumbBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                            thumbBitmap = utils.scaleBitmap(thumbBitmap, 80, 80);
                            bytes = utils.bitmapToJpegBytes(thumbBitmap);
                            Message msg = handler.obtainMessage();
                            Bundle data = new Bundle();
                            data.putInt("type", type);
                            data.putString("title", title);
                            data.putString("content", content);
                            data.putString("icon", icon);
                            data.putString("url", url);
                            data.putByteArray("thumbData", bytes);
                            msg.setData(data);
                            handler.sendMessage(msg);
                        }catch (Exception e){
                            // If the download or decoding fails, no message is sent, so nothing is
                            // shared.
                            e.printStackTrace();
                        }
                    }
                }.start();
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void goDownloadYinYi(final String dowUrl){
            final Activity activity = activityRef.get();
            if (activity == null){
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only the confirm button leads to install; cancel does nothing and leaves the
                    // page as it is.
                    final YellowStrokeDialog dialog = new YellowStrokeDialog(activity);
                    dialog.titleText.setText("即将下载银翼计划，是否继续？");
                    dialog.cancelText.setText("不用了");
                    dialog.confirmText.setText("立即下载");
                    dialog.confirmListener = new YellowStrokeDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            install(activity, dowUrl);
                        }

                        @Override
                        public void onCancel() {

                        }
                    };
                    dialog.setCancelable(false);
                    dialog.show();
                }
            });
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void goPublishArticle(){
            Activity activity = activityRef.get();
            if (activity == null){
                return;
            }
            // Opens the article editor with isOriginalInit set to true.
            Intent intent = new Intent(activity.getApplicationContext(), com.pelvavik.baogu.new_activity.CreateProductActivity.class);
            intent.putExtra("isOriginalInit", true);
            activity.startActivity(intent, null);
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void goPlayerHome(){
            Activity activity = activityRef.get();
            if (activity == null){
                return;
            }
            Intent intent = new Intent(activity.getApplicationContext(), PersonalInformationActivity.class);
            activity.startActivity(intent, null);
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void goPlateDetail(String id){
            Activity activity = activityRef.get();
            if (activity == null){
                return;
            }
            Intent intent = new Intent(activity.getApplicationContext(), LabelDetailActivity.class);
            intent.putExtra("labelId", id);
            activity.startActivity(intent, null);
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public String getPlayerInfo(){
            // Returns a JSON object with "memberId" and "token" keys taken from MyApplication's
            // static fields, serialised by Gson.
            Map<String, Object> map = new ArrayMap<>();
            map.put("memberId", MyApplication.imageCacheName);
            map.put("token", MyApplication.deviceId);
            String result = new Gson().toJson(map);
            return result;
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void goSharesDetail(String id){
            Activity activity = activityRef.get();
            if (activity == null){
                return;
            }
            Intent intent = new Intent(activity.getApplicationContext(), SharesMainActivity.class);
            intent.putExtra("companyId", id);
            activity.startActivity(intent, null);
        }

        /**
         * On O and later without install permission, this opens the app's unknown-sources settings
         * page, stores the URL and waits for request 1012. Otherwise it downloads at once.
         * getPackageName and startActivityForResult resolve to the enclosing activity, not to the
         * context argument.
         */
        private void install(Context context, String dowUrl){  //安装银翼 apk包
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (!context.getPackageManager().canRequestPackageInstalls()) {
                    Uri packageURI = Uri.parse("package:" + getPackageName());
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                    pendingApkUrl = dowUrl;
                    startActivityForResult(intent, 1012);
                    return;
                }
            }
            downloadApk(dowUrl);
        }
    }

    /**
     * Reads the Bundle built in bannerShare and dispatches on type: 0 shares to a WeChat chat, 1
     * to a QQ friend, 2 to Qzone, 3 to Weibo; any other value does nothing.
     */
    @SuppressLint("HandlerLeak")
    public static class ShareHandler extends Handler{

        /**
         * A strong reference, kept only as long as this handler lives.
         */
        public Activity activity;

        public ShareHandler(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage( Message msg) {
            Bundle data = msg.getData();
            if (data != null){
                int type = data.getInt("type");
                String title = data.getString("title");
                String content = data.getString("content");
                String icon = data.getString("icon");
                String url = data.getString("url");
                byte[] thumbData = data.getByteArray("thumbData");

                switch (type){
                    case 0: {  //微信
                        IWXAPI wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
                        wxApi.registerApp("YOUR_WECHAT_APP_ID");
                        // The WeChat share is sent only when the app is installed; otherwise the
                        // user sees a toast.
                        boolean isPayOK = wxApi.isWXAppInstalled();//判断微信是否安装
                        if (!isPayOK){
                            ToastUtils.show(R.string.common_wxApp_not_installed);
                        }
                        if (isPayOK){

                            WXWebpageObject webpage = new WXWebpageObject();
                            webpage.webpageUrl = url;
                            WXMediaMessage msg2 = new WXMediaMessage(webpage);
                            msg2.title = title;
                            msg2.description = content;
                            msg2.thumbData = thumbData;

                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            // The current time in milliseconds serves as the transaction id.
                            req.transaction = String.valueOf(System.currentTimeMillis());
                            req.message = msg2;
                            // WXSceneSession targets a chat conversation.
                            req.scene = SendMessageToWX.Req.WXSceneSession;
                            wxApi.sendReq(req);
                        }
                        break;
                    }
                    case 1: {  //QQ好友
                        QqShareHelper helper = new QqShareHelper(activity);
                        if (helper.isQqInstalled()){
                            Bundle params = new Bundle();
                            params.putInt("req_type", 1);
                            params.putString("title", title);
                            params.putString("summary", content);
                            params.putString("targetUrl", url);
                            if (TextUtils.isEmpty(icon) || !icon.startsWith("http"))
                                params.putString("imageLocalUrl", icon);
                            else
                                params.putString("imageUrl", icon);
                            params.putString("appName", helper.activity.getResources().getString(R.string.app_name));
                            params.putInt("cflag", 2);
                            helper.tencent.shareToQQ(helper.activity, params, helper.new ShareUiListener());
                        }
                        break;
                    }
                    case 2: {  //QQ空间
                        QqShareHelper helper = new QqShareHelper(activity);
                        if (helper.isQqInstalled()){
                            Bundle params = new Bundle();
                            params.putInt("req_type", 1);
                            params.putString("title", title);
                            params.putString("summary", content);
                            params.putString("targetUrl", url);
                            ArrayList<String> imageUrls = new ArrayList<>();
                            // Strips the webp-conversion suffix before Qzone gets the URL; for
                            // example, ".../a.png?x-oss-process=image/format,webp" becomes
                            // ".../a.png".
                            icon = icon.replace("?x-oss-process=image/format,webp", "");
                            imageUrls.add(icon);
                            params.putStringArrayList("imageUrl", imageUrls);
                            helper.tencent.shareToQzone(helper.activity, params, helper.new ShareUiListener());
                        }
                        break;
                    }
                    case 3: {  //微博
                        // Unlike the other branches, the Weibo branch does not check that the app
                        // is installed; it registers on every share and sends a webpage object
                        // with a random UUID as its identifier.
                        AuthInfo authInfo = new AuthInfo(activity, "YOUR_WEIBO_APP_KEY", "http://share.example/download", "email,direct_messages_read,direct_messages_write," +
                                "friendships_groups_read,friendships_groups_write,statuses_to_me_read," +
                                "follow_app_official_microblog," + "invitation_write");
                        IWBAPI mWBAPI = WBAPIFactory.createWBAPI(activity);
                        mWBAPI.registerApp(activity, authInfo);
                        mWBAPI.setLoggerEnable(false);
                        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
                        WebpageObject mediaObject = new WebpageObject();
                        mediaObject.identify = UUID.randomUUID().toString();
                        mediaObject.title = title;
                        mediaObject.description = content;
                        mediaObject.thumbData = thumbData;
                        mediaObject.actionUrl = url;
                        weiboMessage.mediaObject = mediaObject;
                        mWBAPI.shareMessage(weiboMessage, false);
                        break;
                    }
                }

            }
        }
    }
}
