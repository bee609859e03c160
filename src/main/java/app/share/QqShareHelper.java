package app.share;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.hjq.toast.ToastUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import app.qq.auth.QqSdkClient;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Sends page shares to QQ and Qzone through the QQ SDK client. The page types follow
 * ShareHelper.sharePage: 0 stock page, 1 player home, 3 stock raise, others product article.
 */
public class QqShareHelper {

    public Activity activity;
    public QqSdkClient tencent;
    public String tag = "QqShareHelper";

    public QqShareHelper(Activity activity) {
        this.activity = activity;
        tencent = QqSdkClient.getInstance("YOUR_QQ_APP_ID", activity);
    }

    public boolean isQqInstalled() {
        try {
            activity.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static String pagePath(int type, String id) {
        switch (type) {
            case 0:
                return "/pages/stock/index?id=" + id;
            case 1:
                return "/pages/player/home?id=" + id;
            case 3:
                return "/pages/stock/raise?id=" + id;
            default:
                return String.format(Locale.getDefault(), "/pages/product/article?id=%s", id);
        }
    }

    private Bundle pageParams(int type, String id, String title, String summary) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", "http://m.share.example" + pagePath(type, id));
        return params;
    }

    /** Shares the page to a QQ chat as a web link. */
    public void shareToQq(String thumbUrl, int type, String id, String title, String summary) {
        if (!isQqInstalled()) return;
        Bundle params = pageParams(type, id, title, summary);
        params.putString("imageUrl", thumbUrl);
        params.putString("appName", activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString());
        tencent.shareToQQ(activity, params, new ShareListener());
    }

    /** Shares the page to a QQ chat as a mini-program card; the link is the fallback. */
    public void shareMiniProgram(String thumbUrl, int type, String id, String title, String summary) {
        if (!isQqInstalled()) return;
        Bundle params = pageParams(type, id, title, summary);
        params.putInt("req_type", 7);
        params.putString("imageUrl", thumbUrl);
        params.putString("mini_program_appid", "YOUR_QQ_MINI_PROGRAM_ID");
        params.putString("mini_program_path", pagePath(type, id));
        params.putString("mini_program_type", "3");
        tencent.shareToQQ(activity, params, new ShareListener());
    }

    /** Shares the page to Qzone with the thumbnail as its image. */
    public void shareToQzone(String thumbUrl, int type, String id, String title, String summary) {
        if (!isQqInstalled()) return;
        Bundle params = pageParams(type, id, title, summary);
        ArrayList<String> imageUrls = new ArrayList<>();
        if (thumbUrl != null) imageUrls.add(thumbUrl);
        params.putStringArrayList("imageUrl", imageUrls);
        tencent.shareToQzone(activity, params, new ShareListener());
    }

    /** Reports a share's outcome with a toast. */
    public class ShareListener implements IUiListener {
        public final QqShareHelper helper = QqShareHelper.this;

        @Override
        public void onComplete(Object response) {
            ToastUtils.show("分享成功");
        }

        @Override
        public void onError(UiError error) {
            Log.e(helper.tag, "onError:" + error);
            ToastUtils.show("分享失败");
        }

        @Override
        public void onCancel() {
            ToastUtils.show("取消分享");
        }
    }

    /** The listener web-page shares pass; QqSdkClient reads its helper's tag on errors. */
    public class ShareUiListener extends ShareListener {
    }
}
