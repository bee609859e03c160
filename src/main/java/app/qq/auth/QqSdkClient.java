/*
 * Keeps one shared QQAuth session as a static instance and offers login, logout, token setters, QQ
 * and Qzone sharing, and activity-result dispatch on top of it. getInstance builds the instance,
 * rebuilds it when the app id changes, and returns null when the manifest lacks either of the two
 * SDK activities it checks. Login and share calls read the token held by qqAuth. shareToQzone
 * checks the caller's bundle, rewrites parts of it in place, and then picks a launch path by
 * installed QQ version. Results come back through handleActivityResult, which finds the listener
 * for the request code and turns the result intent into onComplete, onError or onCancel.
 */
package app.qq.auth;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.tencent.open.TDialog;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import com.tencent.open.utils.Global;
import com.tencent.connect.auth.QQAuth;
import com.tencent.connect.auth.QQToken;
import com.tencent.connect.common.BaseApi;
import com.tencent.connect.common.Constants;
import com.tencent.connect.common.UIListenerManager;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import app.qq.connect.stats.ApiStats;
import app.qq.open.ShareReporter;
import com.tencent.open.log.SLog;
import com.tencent.open.utils.ApkExternalInfoTool;
import com.tencent.open.utils.SystemUtils;
import app.qq.open.utils.SdkInitializer;
import com.tencent.open.utils.Util;
import app.share.QqShareHelper;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class QqSdkClient {

    /**
     * Null when the constructor found a missing manifest activity; getInstance treats a null value
     * as a reason to build a new instance on its next call.
     */
    public final QQAuth qqAuth;
    /**
     * Shared instance, written only by getInstance under the class lock and read by
     * getFileProviderAuthority.
     */
    public static QqSdkClient instance;

    /**
     * Creates the QQAuth only when both SDK activities are declared for this package; otherwise it
     * shows a toast and leaves qqAuth null.
     */
    public QqSdkClient(String appId, Context context) {
        // Set first, so code that reads Global.getContext later, such as setOpenId, gets the
        // application context rather than a possibly short-lived activity.
        Global.context = context.getApplicationContext();
        SLog.i("openSDK_LOG.QQAuth", "QQAuth -- createInstance() --start");
        QQAuth qQAuth = null;
        try {
            PackageManager pm = context.getPackageManager();
            ComponentName cn = new ComponentName(context.getPackageName(), "com.tencent.tauth.AuthActivity");
            // The returned info is ignored; the call matters only because it throws
            // NameNotFoundException when the activity is not declared, which sends control to the
            // catch.
            pm.getActivityInfo(cn, 0);
            cn = new ComponentName(context.getPackageName(), "com.tencent.connect.common.AssistActivity");
            pm.getActivityInfo(cn, 0);
        } catch (PackageManager.NameNotFoundException e) {
            SLog.e("openSDK_LOG.QQAuth", "createInstance() error --end", e);
            Toast.makeText(context.getApplicationContext(), "请参照文档在Androidmanifest.xml加上AuthActivity和AssitActivity的定义 ", Toast.LENGTH_LONG).show();
            this.qqAuth = qQAuth;
            return;
        }
        // Reached only when both lookups succeeded.
        qQAuth = new QQAuth(appId, context);
        SLog.i("openSDK_LOG.QQAuth", "QQAuth -- createInstance()  --end");
        this.qqAuth = qQAuth;
    }

    /**
     * Returns the shared client for appId, creating it on first use, after a failed build, or
     * after a switch to another app id; returns null if the manifest check fails.
     */
    public static synchronized QqSdkClient getInstance(String appId, Context context) {
        Global.context = context.getApplicationContext();
        SLog.i("openSDK_LOG.Tencent", "createInstance()  -- start, appId = " + appId);
        if (instance == null || instance.qqAuth == null) {
            instance = new QqSdkClient(appId, context);
        } else if (!appId.equals(instance.getAppId())) {
            instance.logout();
            instance = new QqSdkClient(appId, context);
        }
        // The check runs after the instance is assigned, so a null return still leaves the new
        // instance in the static field for later calls.
        if (!checkManifestActivities(context, appId)) {
            return null;
        }
        SdkInitializer.init(context, appId);
        SLog.i("openSDK_LOG.Tencent", "createInstance()  -- end");
        return instance;
    }

    /**
     * Returns null for an empty app id, for no instance, or for the instance's own app id, and an
     * empty string for any other app id; both results count as empty to TextUtils.isEmpty in
     * shareToQzone.
     */
    public static synchronized String getFileProviderAuthority(String appId) {
        if(TextUtils.isEmpty(appId)){
            SLog.i("openSDK_LOG.Tencent", "TextUtils.isEmpty(appId)");
            return null;
        }
        if(instance == null){
            SLog.i("openSDK_LOG.Tencent", "sInstance == null");
            return null;
        }
        if (appId.equals(instance.getAppId())) {
            // the current instance does not expose a file provider authority
            return null;
        } else {
            return "";
        }
    }

    public String getAppId(){
        // Reads the app id straight from the token that QQAuth holds, so it reflects whatever app
        // id the instance was built with.
        String appId = this.qqAuth.token.appId;
        SLog.i("openSDK_LOG.Tencent", "getAppId() appid =" + appId);
        return appId;
    }

    public boolean isSessionValid(){
        QQAuth qqAuth = this.qqAuth;
        SLog.i("openSDK_LOG.QQAuth", "isSessionValid(), result = " + (qqAuth.token.isSessionValid() ? "true" : "false"));
        // Both the log line above and this line ask the token, so the logged value and the
        // returned value come from separate calls.
        boolean isValid = qqAuth.token.isSessionValid();
        SLog.i("openSDK_LOG.Tencent", "isSessionValid() isvalid =" + isValid);
        return isValid;
    }

    /**
     * s is the access token and s1 the expiry, logged as seconds, passed to the token as a string.
     */
    public void setAccessToken(String s, String s1){
        SLog.i("openSDK_LOG.Tencent", "setAccessToken(), expiresIn = " + s1);
        SLog.i("openSDK_LOG.QQAuth", "setAccessToken(), validTimeInSecond = " + s1);
        this.qqAuth.token.setAccessToken(s, s1);
    }

    public void setOpenId(String s){
        SLog.i("openSDK_LOG.Tencent", "setOpenId() --start");
        Context context = Global.getContext();
        SLog.i("openSDK_LOG.QQAuth", "setOpenId() --start");
        QQToken token = this.qqAuth.token;
        // The open id is written on the shared token object, so later share requests built from
        // this token carry it.
        token.openId = s;
        // Pushes the changed token to the stats module so its events use the new open id.
        ApiStats.updateToken(context, token);
        SLog.i("openSDK_LOG.QQAuth", "setOpenId() --end");
        SLog.i("openSDK_LOG.Tencent", "setOpenId() --end");
    }

    /**
     * Clears the token in memory and removes its two stored entries, so isSessionValid reports
     * false afterwards.
     */
    public void logout(){
        SLog.i("openSDK_LOG.Tencent", "logout()");
        // A null token with expiry "0" marks the session as expired.
        this.qqAuth.token.setAccessToken(null, "0");
        QQToken token = this.qqAuth.token;
        token.openId = null;
        String appId = token.appId;
        // the stored session is keyed by the Base64 form of the app id
        String key = Base64.encodeToString(Util.getBytes(appId), 2);
        // For a hypothetical app id "abc" the keys removed are "YWJj" and "YWJj_spkey" (flag 2 is
        // Base64.NO_WRAP, so there is no trailing newline).
        String spKey = key + "_spkey";
        // Each removal is committed on its own edit, so the first key is gone even if the second
        // commit fails.
        QQToken.getSharedPreferences().edit().remove(spKey).commit();
        QQToken.getSharedPreferences().edit().remove(key).commit();
        SLog.i("QQToken", "removeSession sucess");
    }

    /**
     * Starts QQ login and returns the int result of the auth agent; before that it decides between
     * the OEM and normal login by looking for a channel id in this app's own APK.
     */
    public int login(final Activity activity, final String scope, final IUiListener callBack){
        SLog.i("openSDK_LOG.Tencent", "login() with activity, scope is " + scope);
        SLog.i("openSDK_LOG.QQAuth", "login()");
        SLog.i("openSDK_LOG.QQAuth", "-->login activity: " + activity);
        final String selfPackageName = activity.getApplicationContext().getPackageName();
        PackageManager packageManager = activity.getPackageManager();
        try {
            // Lists installed apps only to find this package's sourceDir, the path of its APK
            // file.
            final List<ApplicationInfo> list = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
            String selfSourceDir = null;
            for (ApplicationInfo info : list) {
                if (selfPackageName.equals(info.packageName)) {
                    selfSourceDir = info.sourceDir;
                    break;
                }
            }
            if (selfSourceDir != null) {
                // Reads the channel id out of the APK file; an empty or null result falls through
                // to the normal login below.
                String channelId = ApkExternalInfoTool.getChannelId(new File(selfSourceDir));
                if (!TextUtils.isEmpty(channelId)) {
                    SLog.v("openSDK_LOG.QQAuth", "-->login channelId: " + channelId);
                    SLog.i("openSDK_LOG.QQAuth", "loginWithOEM");
                    // These are static fields on BaseApi, so they stay set for later calls until a
                    // login without a channel id sets loginWithOem back to false.
                    BaseApi.loginWithOem = true;
                    String channelID = channelId.equals("") ? "null" : channelId;
                    BaseApi.channelId = channelId.equals("") ? "null" : channelId;
                    BaseApi.channelName = channelID;
                    BaseApi.channelFlag = "null";
                    // Same arguments as the normal login; only the BaseApi flags set above differ.
                    return this.qqAuth.authAgent.login(activity, scope, callBack, false, null, false);
                }
            }
        } catch (Throwable e) {
            SLog.e("openSDK_LOG.QQAuth", "-->login get channel id exception.", e);
            e.printStackTrace();
        }
        SLog.d("openSDK_LOG.QQAuth", "-->login channelId is null ");
        // Resets the OEM flag that an earlier channel-id login may have left on.
        BaseApi.loginWithOem = false;
        return this.qqAuth.authAgent.login(activity, scope, callBack, false, null, false);
    }

    /**
     * Builds a QQShare from the current token and passes the bundle and listener to it unchanged.
     */
    public void shareToQQ(final Activity activity, final Bundle bundle, final IUiListener qqAuthListener){
        SLog.i("openSDK_LOG.Tencent", "shareToQQ()");
        QQShare qqShare = new QQShare(qqAuth.token);
        qqShare.share(activity, bundle, qqAuthListener);
    }

    /**
     * Checks and normalises the Qzone share bundle, writing corrected values back into it, then
     * launches by QQ version. Every error path logs, reports a check failure and returns without
     * calling the listener, and those paths cast the listener to QqShareHelper.ShareListener, so
     * callers must pass that type.
     */
    public void shareToQzone(final Activity activity, final Bundle bundle, final IUiListener qqAuthListener){
        SLog.i("openSDK_LOG.Tencent", "shareToQzone()");
        final QzoneShare qzoneShare = new QzoneShare(this.qqAuth.token);
        SLog.i("openSDK_LOG.QzoneShare", "shareToQzone() -- start");

        String title = bundle.getString("title");
        String summary = bundle.getString("summary");
        String targetUrl = bundle.getString("targetUrl");
        String appId = bundle.getString("mini_program_appid");
        String path = bundle.getString("mini_program_path");

        ArrayList<String> imageUrls = bundle.getStringArrayList("imageUrl");
        // The app's own label wins over the bundle's appName. A label longer than 20 characters
        // keeps its first 20 and gains "...", giving 23 characters.
        String appName = Util.getAppName(activity);
        if (appName == null) {
            appName = bundle.getString("appName");
        } else if (appName.length() > 20) {
            appName = appName.substring(0, 20) + "...";
        }
        // A missing req_type reads as 0, which both switches treat as the default case.
        int shareType = bundle.getInt("req_type");
        SLog.w("openSDK_LOG.QzoneShare", "shareToQzone() get SHARE_TO_QZONE_KEY_TYPE: " + shareType);
        // Maps req_type to the code sent in the share report: 1 to "1", 5 to "2", 6 to "4", and
        // any other value to "1".
        switch (shareType) {
            case 1:
                qzoneShare.shareType = "1";
                break;
            case 5:
                qzoneShare.shareType = "2";
                break;
            case 6:
                qzoneShare.shareType = "4";
                break;
            default:
                qzoneShare.shareType = "1";
                break;
        }
        // Decides whether a title and an image are required. Type 5 is always rejected, and types
        // 6 and 7 add their own checks.
        switch (shareType) {
            case 1:
                SLog.w("openSDK_LOG.QzoneShare", "-->shareToQzone, SHARE_TO_QZONE_TYPE_IMAGE_TEXT needTitle = true");
                qzoneShare.needTitle = true;
                qzoneShare.needImage = true;
                break;
            case 5:
                // Logs under the helper's tag and reports the failure; the listener's callbacks
                // are not called.
                Log.e(((QqShareHelper.ShareListener) qqAuthListener).helper.tag, "onError:" + "请选择支持的分享类型");
                SLog.w("openSDK_LOG.QzoneShare", "shareToQzone() error--end请选择支持的分享类型");
                ShareReporter.getInstance().report(1, "SHARE_CHECK_SDK", "1000", qzoneShare.token.appId, String.valueOf(4), SystemClock.elapsedRealtime(), 0, 1, "shareToQzone() 请选择支持的分享类型");
                return;
            case 6:
                if (Util.isQqVersionBelow(activity, "5.0.0")) {
                    Log.e(((QqShareHelper.ShareListener) qqAuthListener).helper.tag, "onError:" + "手Q版本过低，应用分享只支持手Q5.0及其以上版本");
                    SLog.w("openSDK_LOG.QzoneShare", "-->shareToQzone, app share is not support below qq5.0.");
                    ShareReporter.getInstance().report(1, "SHARE_CHECK_SDK", "1000", qzoneShare.token.appId, String.valueOf(4), SystemClock.elapsedRealtime(), 0, 1, "shareToQzone, app share is not support below qq5.0.");
                    return;
                }
                // App shares replace any caller targetUrl with a fixed jump URL built from the
                // token's app id and write it back, so the needTitle URL check below sees this
                // value.
                targetUrl = String.format("http://fusion.qq.com/cgi-bin/qzapps/unified_jump?appid=%1$s&from=%2$s&isOpenAppID=1", qzoneShare.token.appId, "mqq");
                bundle.putString("targetUrl", targetUrl);
                break;
            case 7:
                // Mini-program shares need both the mini-program app id and path, and they need
                // neither title nor image.
                if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(path)) {
                    Log.e(((QqShareHelper.ShareListener) qqAuthListener).helper.tag, "onError:" + "传入参数有误!");
                    return;
                }
                qzoneShare.needImage = false;
                qzoneShare.needTitle = false;
                break;
            default:
                // A given title or summary needs a title. With neither text nor images a title is
                // built from appName. An images-only share needs no title, so it also skips the
                // targetUrl check below.
                if (!Util.isEmptyStr(title) || !Util.isEmptyStr(summary)) {
                    qzoneShare.needTitle = true;
                } else if (imageUrls == null || imageUrls.size() == 0) {
                    qzoneShare.needTitle = true;
                    title = "来自" + appName + "的分享";
                } else{
                    qzoneShare.needTitle = false;
                }
                SLog.w("openSDK_LOG.QzoneShare", "-->shareToQzone, default needTitle = true, shareType = " + shareType);
                qzoneShare.needImage = true;
                break;
        }
        // Fails only when both hold: no SD card is mounted and QQ is older than 4.5.0.
        if (!Util.isSdcardMounted() && Util.isQqVersionBelow(activity, "4.5.0")) {
            Log.e(((QqShareHelper.ShareListener) qqAuthListener).helper.tag, "onError:" + "分享图片失败，检测不到SD卡!");
            SLog.w("openSDK_LOG.QzoneShare", "shareToQzone() sdcard is null--end");
            ShareReporter.getInstance().report(1, "SHARE_CHECK_SDK", "1000", qzoneShare.token.appId, String.valueOf(4), SystemClock.elapsedRealtime(), 0, 1, "分享图片失败，检测不到SD卡!");
            return;
        }
        // Any share that needs a title also needs a targetUrl that passes Util.isValidUrl.
        if (qzoneShare.needTitle) {
            if (TextUtils.isEmpty(targetUrl)) {
                Log.e(((QqShareHelper.ShareListener) qqAuthListener).helper.tag, "onError:" + "targetUrl为必填项，请补充后分享");
                SLog.w("openSDK_LOG.QzoneShare", "shareToQzone() targetUrl null error--end");
                ShareReporter.getInstance().report(1, "SHARE_CHECK_SDK", "1000", qzoneShare.token.appId, String.valueOf(4), SystemClock.elapsedRealtime(), 0, 1, "targetUrl为必填项，请补充后分享");
                return;
            } else if (!Util.isValidUrl(targetUrl)) {
                Log.e(((QqShareHelper.ShareListener) qqAuthListener).helper.tag, "onError:" + "targetUrl有误");
                SLog.w("openSDK_LOG.QzoneShare", "shareToQzone() targetUrl error--end");
                ShareReporter.getInstance().report(1, "SHARE_CHECK_SDK", "1000", qzoneShare.token.appId, String.valueOf(4), SystemClock.elapsedRealtime(), 0, 1, "targetUrl有误");
                return;
            }
        }
        // Shares that need an image must also have a title, whether given or built above, unless
        // the default type left needTitle off for an images-only share.
        if (qzoneShare.needImage && qzoneShare.needTitle && Util.isEmptyStr(title)) {
            Log.e(((QqShareHelper.ShareListener) qqAuthListener).helper.tag, "onError:" + "title不能为空!");
            SLog.w("openSDK_LOG.QzoneShare", "shareToQzone() title is null--end");
            ShareReporter.getInstance().report(1, "SHARE_CHECK_SDK", "1000", qzoneShare.token.appId, String.valueOf(4), SystemClock.elapsedRealtime(), 0, 1, "shareToQzone() title is null");
            return;
        }
        // Titles over 200 characters and summaries over 600 are cut by Util.truncate and written
        // back, so the launch paths below read the shortened values from the bundle.
        if (!Util.isEmptyStr(title) && title.length() > 200) {
            title = Util.truncate(title, 200, null, null);
            bundle.putString("title", title);
        }
        if (!Util.isEmptyStr(summary) && summary.length() > 600) {
            summary = Util.truncate(summary, 600, null, null);
            bundle.putString("summary", summary);
        }
        // Stores the possibly shortened app name so the URI branch can read it back as appName.
        if (!TextUtils.isEmpty(appName)) {
            bundle.putString("appName", appName);
        }
        if (imageUrls != null && imageUrls.size() != 0) {
            // keep only web urls and existing local files
            for (int i = 0; i < imageUrls.size(); i++) {
                String url = imageUrls.get(i);
                if (Util.isValidUrl(url) || Util.isLocalFile(url)) {
                    continue;
                }
                imageUrls.remove(i);
                i--;
            }
            // A list that had entries but none valid is an error, while a missing or empty list is
            // allowed.
            if (imageUrls.size() == 0) {
                Log.e(((QqShareHelper.ShareListener) qqAuthListener).helper.tag, "onError:" + "非法的图片地址!");
                SLog.w("openSDK_LOG.QzoneShare", "shareToQzone() MSG_PARAM_IMAGE_URL_FORMAT_ERROR--end");
                ShareReporter.getInstance().report(1, "SHARE_CHECK_SDK", "1000", qzoneShare.token.appId, String.valueOf(4), SystemClock.elapsedRealtime(), 0, 1, "shareToQzone() 非法的图片地址!");
                return;
            }
            // Puts the filtered list back, since the URI branch reads imageUrl from the bundle
            // again.
            bundle.putStringArrayList("imageUrl", imageUrls);
        }
        // Routing by installed QQ version: 4.6.0 or newer gets the mqqapi URI. 4.2.0 up to 4.6.0
        // goes through QQShare. Older versions get a download dialog.
        if (!Util.isQqVersionBelow(activity, "4.6.0")) {
            SLog.i("openSDK_LOG.QzoneShare", "shareToQzone() qqver greater than 4.6.0");
            SLog.i("openSDK_LOG.QzoneShare", "doshareToQzone() --start");
            // Each parameter appended below is its value's bytes in Base64 with flag 2 (NO_WRAP);
            // "abc", for example, becomes "YWJj".
            StringBuffer stringBuffer = new StringBuffer("mqqapi://share/to_qzone?src_type=app&version=1&file_type=news");
            ArrayList<String> shareImgUrls = bundle.getStringArrayList("imageUrl");
            String title2 = bundle.getString("title");
            String summary2 = bundle.getString("summary");
            String targetUrl2 = bundle.getString("targetUrl");
            String audioUrl = bundle.getString("audio_url");
            // Defaults to 1 here, while the earlier getInt defaulted to 0, so a bundle without
            // req_type is sent as type 1.
            int shareType2 = bundle.getInt("req_type", 1);
            String appName3 = bundle.getString("appName");
            String appId2 = bundle.getString("mini_program_appid");
            String path2 = bundle.getString("mini_program_path");
            String type = bundle.getString("mini_program_type");
            int flags = bundle.getInt("cflag", 0);
            String shareQQStr = bundle.getString("share_qq_ext_str");

            // Stays empty unless extMap holds at least one key; a failure while building the JSON
            // is logged and the parameter is left out.
            String shareQzoneStr = "";
            try {
                Bundle extMap = bundle.getBundle("extMap");
                if (extMap != null) {
                    Set<String> keys = extMap.keySet();
                    JSONObject jsonObject = new JSONObject();
                    for (String key : keys) {
                        jsonObject.put(key, extMap.get(key));
                    }
                    if (keys.size() > 0) {
                        shareQzoneStr = jsonObject.toString();
                    }
                }
            } catch (Exception e2) {
                SLog.e("openSDK_LOG.QzoneShare", "ShareToQzone()  --error parse extmap", e2);
            }
            QQToken token = qzoneShare.token;
            String appId4 = token.appId;
            String openId = token.getOpenId();
            SLog.v("openSDK_LOG.QzoneShare", "openId:" + openId);
            if (shareImgUrls != null && shareImgUrls.size() > 0) {
                // Only the first image goes into the URI, URL-encoded first and then
                // Base64-encoded.
                String imgUrl = shareImgUrls.get(0);
                stringBuffer.append("&image_url=" + Base64.encodeToString(Util.getBytes(URLEncoder.encode(imgUrl)), 2));
                // A local file also gets a content URI, because QQ reads it through a FileProvider
                // grant rather than by path.
                if (!Util.isValidUrl(imgUrl)) {
                    // local image: hand it to QQ through a content uri
                    String imageUri = null;
                    // Any break out of this block leaves imageUri null, so no image_uri parameter
                    // is added.
                    resolveImageUri:
                    {
                        try {
                            boolean isAppSpecificDir = Util.isAppSpecificDir(imgUrl);
                            boolean hasSdPermission = Util.hasSdPermission();
                            SLog.i("openSDK_LOG.Util", "doPublishMood() check file: isAppSpecificDir=" + isAppSpecificDir + ",hasSDPermission=" + hasSdPermission);
                            String destAppSpecific = imgUrl;
                            // A file outside the app-specific directory is copied into the
                            // external "Images" files dir, or the cache dir when that is null. If
                            // the copy fails, the path becomes null and no URI is made.
                            if (!isAppSpecificDir) {
                                String destDir;
                                File externalFilesDir = Global.getContext().getExternalFilesDir("Images");
                                if (externalFilesDir != null) {
                                    destDir = externalFilesDir.getAbsolutePath() + File.separator + Constants.imageDir;
                                } else {
                                    File cacheDir = Global.getContext().getCacheDir();
                                    if (cacheDir == null) {
                                        SLog.w("openSDK_LOG.Util", "getMediaFileUri error, cacheDir is null");
                                        break resolveImageUri;
                                    }
                                    destDir = cacheDir.getAbsolutePath() + File.separator + Constants.imageDir;
                                }
                                File file = new File(imgUrl);
                                String originFilePath = file.getAbsolutePath();
                                String fileName = file.getName();
                                destAppSpecific = destDir + File.separator + fileName;
                                if (!Util.copyFile(originFilePath, destAppSpecific)) {
                                    destAppSpecific = null;
                                }
                            }
                            if (!TextUtils.isEmpty(destAppSpecific)) {
                                File file = new File(destAppSpecific);
                                // The authority comes from getFileProviderAuthority; an empty
                                // result skips the FileProvider step.
                                String authorities = getFileProviderAuthority(appId4);
                                if (!TextUtils.isEmpty(authorities)) {
                                    Uri uriForFile = FileProvider.getUriForFile(activity, authorities, file);
                                    // Grants the QQ package read and write access to this one URI
                                    // so it can open the copied image.
                                    activity.grantUriPermission("com.tencent.mobileqq", uriForFile, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                    imageUri = uriForFile.toString();
                                } else {
                                    SLog.w("openSDK_LOG.Util", "getMediaFileUri error, authorities is null");
                                }
                            } else {
                                SLog.w("openSDK_LOG.Util", "getMediaFileUri error, destAppSpecific is null");
                            }
                        } catch (Exception e) {
                            SLog.e("openSDK_LOG.Util", "getMediaFileUri error", e);
                        }
                    }
                    if (!TextUtils.isEmpty(imageUri)) {
                        stringBuffer.append("&image_uri=" + Base64.encodeToString(Util.getBytes(URLEncoder.encode(imageUri)), 2));
                    }
                }
            }
            if (!TextUtils.isEmpty(title2)) {
                stringBuffer.append("&title=");
                byte[] encoded = Util.getBytes(title2);
                stringBuffer.append(Base64.encodeToString(encoded, 2));
            }
            if (!TextUtils.isEmpty(summary2)) {
                stringBuffer.append("&description=");
                byte[] encoded = Util.getBytes(summary2);
                stringBuffer.append(Base64.encodeToString(encoded, 2));
            }
            if (!TextUtils.isEmpty(appId4)){
                // share_id is the only parameter appended as plain text rather than Base64.
                stringBuffer.append("&share_id="+ appId4);
            }
            if (!TextUtils.isEmpty(targetUrl2)) {
                stringBuffer.append("&url=");
                byte[] encoded = Util.getBytes(targetUrl2);
                stringBuffer.append(Base64.encodeToString(encoded, 2));
            }
            if (!TextUtils.isEmpty(appName3)) {
                stringBuffer.append("&app_name=");
                byte[] encoded = Util.getBytes(appName3);
                stringBuffer.append(Base64.encodeToString(encoded, 2));
            }
            if (!Util.isEmptyStr(openId)) {
                stringBuffer.append("&open_id=");
                byte[] encoded = Util.getBytes(openId);
                stringBuffer.append(Base64.encodeToString(encoded, 2));
            }
            if (!Util.isEmptyStr(audioUrl)) {
                stringBuffer.append("&audioUrl=");
                byte[] encoded = Util.getBytes(audioUrl);
                stringBuffer.append(Base64.encodeToString(encoded, 2));
            }
            // req_type and cflag are always appended, even when they hold their defaults.
            stringBuffer.append("&req_type=");
            {
                byte[] encoded = Util.getBytes(String.valueOf(shareType2));
                stringBuffer.append(Base64.encodeToString(encoded, 2));
            }
            if (!TextUtils.isEmpty(appId2)) {
                stringBuffer.append("&mini_program_appid=");
                byte[] encoded = Util.getBytes(String.valueOf(appId2));
                stringBuffer.append(Base64.encodeToString(encoded, 2));
            }
            if (!TextUtils.isEmpty(path2)) {
                stringBuffer.append("&mini_program_path=");
                byte[] encoded = Util.getBytes(String.valueOf(path2));
                stringBuffer.append(Base64.encodeToString(encoded, 2));
            }
            if (!TextUtils.isEmpty(type)) {
                stringBuffer.append("&mini_program_type=");
                byte[] encoded = Util.getBytes(String.valueOf(type));
                stringBuffer.append(Base64.encodeToString(encoded, 2));
            }
            if (!Util.isEmptyStr(shareQQStr)) {
                stringBuffer.append("&share_qq_ext_str=");
                byte[] encoded = Util.getBytes(shareQQStr);
                stringBuffer.append(Base64.encodeToString(encoded, 2));
            }
            if (!TextUtils.isEmpty(shareQzoneStr)) {
                stringBuffer.append("&share_qzone_ext_str=");
                byte[] encoded = Util.getBytes(shareQzoneStr);
                stringBuffer.append(Base64.encodeToString(encoded, 2));
            }

            stringBuffer.append("&cflag=");
            byte[] encoded = Util.getBytes(String.valueOf(flags));
            stringBuffer.append(Base64.encodeToString(encoded, 2));

            SLog.v("openSDK_LOG.QzoneShare", "doshareToQzone, url: " + stringBuffer.toString());
            // Records the native share request against the current token before launching.
            ApiStats.trackEvent(Global.getContext(), qzoneShare.token, "requireApi", "shareToNativeQQ");
            // The VIEW intent carries the built mqqapi URI, plus this package name as an extra.
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(stringBuffer.toString()));
            intent.putExtra("pkg_name", activity.getPackageName());
            if (Util.isQqVersionBelow(activity, "4.6.0")) {
                if (qzoneShare.hasActivityForIntent(intent)) {
                    UIListenerManager.getInstance().putListener(11104, qqAuthListener);
                    qzoneShare.startShareActivity(activity, intent, 11104);
                }
                SLog.i("openSDK_LOG.QzoneShare", "doShareToQzone() -- QQ Version is < 4.6.0");
            } else {
                SLog.i("openSDK_LOG.QzoneShare", "doShareToQzone() -- QQ Version is > 4.6.0");
                // The listener is stored under the "shareToQzone" key; a non-null return means an
                // earlier listener was there and is replaced, which is only logged.
                if (UIListenerManager.getInstance().setListener("shareToQzone", qqAuthListener) != null) {
                    SLog.i("openSDK_LOG.QzoneShare", "doShareToQzone() -- do listener onCancel()");
                }
                // Starts only when some activity can handle the URI. handleActivityResult later
                // finds this listener through the action for request code 10104.
                if (qzoneShare.hasActivityForIntent(intent)) {
                    qzoneShare.startShareActivityForResult(activity, 10104, intent, false);
                }
            }

            // Checked again so the report matches whether a launch was possible: report status 0
            // on success, 1 with a reason on failure.
            boolean hasActivityForIntent = qzoneShare.hasActivityForIntent(intent);
            ShareReporter reporter = ShareReporter.getInstance();
            if (hasActivityForIntent) {
                reporter.reportEvent(qzoneShare.token.openId, qzoneShare.token.appId, "ANDROIDQQ.SHARETOQZ.XX", "11", "3", "0", qzoneShare.shareType, "0", "1", "0");
                ShareReporter.getInstance().report(0, "SHARE_CHECK_SDK", "1000", qzoneShare.token.appId, String.valueOf(4), SystemClock.elapsedRealtime(), 0, 1, "");
            } else {
                reporter.reportEvent(qzoneShare.token.openId, qzoneShare.token.appId, "ANDROIDQQ.SHARETOQZ.XX", "11", "3", "1", qzoneShare.shareType, "0", "1", "0");
                ShareReporter.getInstance().report(1, "SHARE_CHECK_SDK", "1000", qzoneShare.token.appId, String.valueOf(4), SystemClock.elapsedRealtime(), 0, 1, "hasActivityForIntent fail");
            }
            SLog.i("openSDK_LOG", "doShareToQzone() --end");
        } else if (SystemUtils.compareVersion(SystemUtils.getAppVersion(activity, "com.tencent.mobileqq"), "4.2.0") >= 0 && SystemUtils.compareVersion(SystemUtils.getAppVersion(activity, "com.tencent.mobileqq"), "4.6.0") < 0) {
            SLog.notice("openSDK_LOG.QzoneShare", "shareToQzone() qqver between 4.2.0 and 4.6.0, will use qqshare");
            QQShare qqShare = new QQShare(qzoneShare.token);
            if (imageUrls != null && imageUrls.size() > 0) {
                String url = imageUrls.get(0);
                if (shareType == 5 && !Util.isLocalFile(url)) {
                    Log.e(((QqShareHelper.ShareListener) qqAuthListener).helper.tag, "onError:" + "手Q版本过低，纯图分享不支持网路图片");
                    SLog.w("openSDK_LOG.QzoneShare", "shareToQzone()手Q版本过低，纯图分享不支持网路图片");
                    ShareReporter.getInstance().report(1, "SHARE_CHECK_SDK", "1000", qzoneShare.token.appId, String.valueOf(4), SystemClock.elapsedRealtime(), 0, 1, "shareToQzone()手Q版本过低，纯图分享不支持网路图片");
                    return;
                }
                // Only the first surviving image is passed, as imageLocalUrl.
                bundle.putString("imageLocalUrl", url);
            }
            // cflag 1 is set only for QQ 4.5.0 and newer in this range, overwriting any caller
            // value.
            if (!Util.isQqVersionBelow(activity, "4.5.0")) {
                bundle.putInt("cflag", 1);
            }
            qqShare.share(activity, bundle, qqAuthListener);
        } else {
            SLog.notice("openSDK_LOG.QzoneShare", "shareToQzone() qqver below 4.2.0, will show download dialog");
            // QQ older than 4.2.0, or not found, gets a dialog with the download URL instead of a
            // share.
            new TDialog(activity, "", qzoneShare.getDownloadUrl(""), null, qzoneShare.token).show();
        }
        SLog.i("openSDK_LOG.QzoneShare", "shareToQzone() --end");
    }

    /**
     * Routes an activity result to a listener. It returns false only when no listener can be
     * found; every other path calls exactly one callback, or none for an unknown share result, and
     * returns true.
     */
    public static boolean handleActivityResult(final int reqCode, final int resCode, final Intent data, IUiListener listener) {
        SLog.i("openSDK_LOG.Tencent", "onActivityResultData() reqcode = " + reqCode + ", resultcode = " + resCode + ", data = null ? " + (data == null) + ", listener = null ? " + (listener == null));
        UIListenerManager instance = UIListenerManager.getInstance();
        SLog.i("openSDK_LOG.UIListenerManager", "onActivityResult req=" + reqCode + " res=" + resCode);
        IUiListener listner = null;
        // Maps the request code to the action key that listeners were registered under; an unknown
        // code leaves only the passed listener.
        final String action = SystemUtils.getActionForRequest(reqCode);
        if (action == null) {
            SLog.w("openSDK_LOG.UIListenerManager", "getListner action is null! rquestCode=" + reqCode);
        } else {
            listner = instance.getListener(action);
        }
        // A registered listener takes priority over the one passed in.
        if (listner != null) {
            listener = listner;
        } else {
            if (listener == null) {
                SLog.w("openSDK_LOG.UIListenerManager", "onActivityResult can't find the listener");
                return false;
            }
            // These codes are only logged; the passed listener is still used.
            if (reqCode == 11101) {
                SLog.w("openSDK_LOG.UIListenerManager", "登录的接口回调不能重新构建，暂时无法提供，先记录下来这种情况是否存在");
            } else if (reqCode == 11105) {
                SLog.w("openSDK_LOG.UIListenerManager", "Social Api 的接口回调需要使用param来重新构建，暂时无法提供，先记录下来这种情况是否存在");
            } else if(reqCode == 11106){
                SLog.w("openSDK_LOG.UIListenerManager", "Social Api 的H5接口回调需要使用param来重新构建，暂时无法提供，先记录下来这种情况是否存在");
            }
        }
        // -1 is Activity.RESULT_OK; any other result code counts as a cancel.
        if (resCode != -1) {
            listener.onCancel();
            return true;
        }
        if (data == null) {
            final UiError qqUiError = new UiError(-6, "onActivityResult intent data is null.", "onActivityResult intent data is null.");
            listener.onError(qqUiError);
            return true;
        } else {
            String action2 = data.getStringExtra("key_action");
            // Login results use an error code extra; code 0 means success, and a missing response
            // completes with an empty JSON object.
            if ("action_login".equals(action2)) {
                final int int1 = data.getIntExtra("key_error_code", 0);
                if (int1 == 0) {
                    final String stringExtra = data.getStringExtra("key_response");
                    if (stringExtra != null) {
                        try {
                            listener.onComplete(Util.parseJson(stringExtra));
                            return true;
                        } catch (JSONException ex3) {
                            // A response that is not valid JSON is reported as error -4 carrying
                            // the raw text.
                            listener.onError(new UiError(-4, "服务器返回数据格式有误!", stringExtra));
                            SLog.e("openSDK_LOG.UIListenerManager", "OpenUi, onActivityResult, json error", ex3);
                            return true;
                        }
                    }
                    SLog.d("openSDK_LOG.UIListenerManager", "OpenUi, onActivityResult, onComplete");
                    listener.onComplete(new JSONObject());
                    return true;
                }
                SLog.w("openSDK_LOG.UIListenerManager", "OpenUi, onActivityResult, onError = " + int1);
                final String stringExtra2 = data.getStringExtra("key_error_msg");
                final String stringExtra3 = data.getStringExtra("key_error_detail");
                UiError qqUiError = new UiError(int1, stringExtra2, stringExtra3);
                listener.onError(qqUiError);
                return true;
            } else if ("action_share".equals(action2) || "action_request_avatar".equals(action2) || "action_request_dynamic_avatar".equals(action2) || "action_request_set_emotion".equals(action2)) {
                final String stringExtra4 = data.getStringExtra("result");
                final String stringExtra5 = data.getStringExtra("response");
                if ("cancel".equals(stringExtra4)) {
                    listener.onCancel();
                    return true;
                } else if ("error".equals(stringExtra4)) {
                    final UiError qqUiError2 = new UiError(-6, "unknown error", stringExtra5 + "");
                    listener.onError(qqUiError2);
                    return true;
                } else {
                    if ("complete".equals(stringExtra4)) {
                        try {
                            // A complete result with no response body completes with {"ret": 0}.
                            listener.onComplete(new JSONObject((stringExtra5 == null) ? "{\"ret\": 0}" : stringExtra5));
                            return true;
                        } catch (JSONException ex7) {
                            ex7.printStackTrace();
                            final UiError qqUiError3 = new UiError(-4, "json error", stringExtra5 + "");
                            listener.onError(qqUiError3);
                            return true;
                        }
                    }
                    // A result string other than the three known ones calls no callback but still
                    // returns true.
                    return true;
                }
            } else {
                // Any other action uses the same error-code and response extras as login.
                final int int2 = data.getIntExtra("key_error_code", 0);
                if (int2 != 0) {
                    final String stringExtra6 = data.getStringExtra("key_error_msg");
                    final String stringExtra7 = data.getStringExtra("key_error_detail");
                    final UiError qqUiError4 = new UiError(int2, stringExtra6, stringExtra7);
                    listener.onError(qqUiError4);
                    return true;
                }
                final String stringExtra8 = data.getStringExtra("key_response");
                if (stringExtra8 == null) {
                    listener.onComplete(new JSONObject());
                    return true;
                }
                try {
                    final JSONObject parseJson = Util.parseJson(stringExtra8);
                    listener.onComplete(parseJson);
                    return true;
                } catch (JSONException ex) {
                    final UiError qqUiError5 = new UiError(-4, "服务器返回数据格式有误!", stringExtra8);
                    listener.onError(qqUiError5);
                    return true;
                }
            }
        }
    }

    /**
     * Checks AuthActivity and then AssistActivity for this package. The first missing one is
     * logged with a sample manifest entry, using the scheme "tencent" followed by the app id, and
     * the method returns false without checking the second.
     */
    public static boolean checkManifestActivities(Context context, String appId) {
        try {
            ComponentName cn = new ComponentName(context.getPackageName(), "com.tencent.tauth.AuthActivity");
            PackageManager pm = context.getPackageManager();
            pm.getActivityInfo(cn, 0);
        } catch (PackageManager.NameNotFoundException e) {
            String errorMsg1 = "没有在AndroidManifest.xml中检测到com.tencent.tauth.AuthActivity,请加上com.tencent.tauth.AuthActivity,并配置<data android:scheme=\"tencent"
                    + appId
                    + "\" />,详细信息请查看官网文档.";
            errorMsg1 += ("\n配置示例如下: \n"
                    + "<activity\n"
                    + "     android:name=\"com.tencent.tauth.AuthActivity\"\n"
                    + "     android:noHistory=\"true\"\n"
                    + "     android:launchMode=\"singleTask\">\n"
                    + "<intent-filter>\n"
                    + "    <action android:name=\"android.intent.action.VIEW\" />\n"
                    + "    <category android:name=\"android.intent.category.DEFAULT\" />\n"
                    + "    <category android:name=\"android.intent.category.BROWSABLE\" />\n"
                    + "    <data android:scheme=\"tencent"
                    + appId
                    + "\" />\n"
                    + "</intent-filter>\n"
                    + "</activity>");
            SLog.w("openSDK_LOG.Tencent", "AndroidManifest.xml 没有检测到com.tencent.tauth.AuthActivity" + errorMsg1);
            return false;
        }
        try {
            ComponentName cn = new ComponentName(context.getPackageName(), "com.tencent.connect.common.AssistActivity");
            PackageManager pm = context.getPackageManager();
            pm.getActivityInfo(cn, 0);
        } catch (PackageManager.NameNotFoundException e) {
            String errorMsg2 = "没有在AndroidManifest.xml中检测到com.tencent.connect.common.AssistActivity,请加上com.tencent.connect.common.AssistActivity,详细信息请查看官网文档."
                    + "\n配置示例如下: \n"
                            + "<activity\n"
                            + "     android:name=\"com.tencent.connect.common.AssistActivity\"\n"
                            + "     android:screenOrientation=\"behind\"\n"
                            + "     android:theme=\"@android:style/Theme.Translucent.NoTitleBar\"\n"
                            + "     android:configChanges=\"orientation|keyboardHidden\">\n"
                            + "</activity>";
            SLog.w("openSDK_LOG.Tencent", "AndroidManifest.xml 没有检测到com.tencent.connect.common.AssistActivity" + "\n" + errorMsg2);
            return false;
        }
        return true;
    }
}
