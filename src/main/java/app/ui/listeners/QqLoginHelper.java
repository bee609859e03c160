/*
 * Base activity for QQ sign-in and web sharing. loginListener and loadingDialog are not assigned
 * here; they must be set before login starts, because every callback dismisses loadingDialog and
 * onActivityResult drops SDK results while loginListener is null. QqLoginListener.onComplete
 * stores the open id, token and expiry, then asks the server to log in by open id. The server's
 * JSON reaches handler: code 200 saves the login and opens MainActivity, while code 201 calls
 * requestQqToken. requestQqToken fetches the QQ profile through QqUserInfoListener, which leads on
 * to phone binding.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.pelvavik.baogu.component.LoadingDialog;
import com.pelvavik.baogu.entity.LoginInfo;
import com.pelvavik.baogu.entity.OpenShare;
import com.pelvavik.baogu.new_activity.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

import api.player.OauthLoginRequest;
import app.common.ActivityCollector;
import app.util.CommonUtils;
import com.google.gson.Gson;
import com.tencent.connect.auth.QQToken;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import app.qq.auth.QqSdkClient;
import com.tencent.tauth.UiError;
import com.tencent.open.log.SLog;

/**
 * QQ登陆助手
 */
public class QqLoginHelper extends TakePhotoBaseActivity {

    /**
     * Set to this instance in onCreate; the inner callbacks use it as their Context.
     */
    public Activity activity;

    public OauthLoginRequest loginApi;

    public LoadingDialog loadingDialog;

    public QqSdkClient tencent;

    public QqLoginListener loginListener;

    /**
     * openId, accessToken and expiresIn are filled by QqLoginListener.onComplete and read later by
     * requestQqToken and QqUserInfoListener, so they are valid only after a completed
     * authorization.
     */
    public String openId;

    public String accessToken;

    public String expiresIn;

    /**
     * Receives the server's raw reply to loginWithOpenId as a String in msg.obj; the same string
     * is parsed once as JSONObject for the code and again by Gson into LoginInfo.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                // A non-JSON body or a missing "code" ends in the catch, which closes the loading
                // dialog.
                JSONObject responseObject = new JSONObject((String)msg.obj);
                int code = responseObject.getInt("code");
                // 登录成功
                if (code == 200) {
                    LoginInfo loginInfo = new Gson().fromJson((String)msg.obj, LoginInfo.class);
                    CommonUtils.saveLoginInfo(loginInfo, activity);
                    Intent intent = new Intent(activity, MainActivity.class);
                    startActivity(intent);
                    // ActivityCollector.finishAll runs only after MainActivity has been started,
                    // so a screen is already being launched when the others close.
                    ActivityCollector.finishAll();
                    loadingDialog.dismiss();
                } else if (code == 201) {
                    // 未绑定手机号码
                    requestQqToken(QqLoginHelper.this);
                }
            } catch (Exception e) {
                e.printStackTrace();
                loadingDialog.dismiss();
                Toast.makeText(activity, "登录失败", Toast.LENGTH_SHORT).show();
            }
            return true;
        }
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        loginApi = new OauthLoginRequest();
        // The client is created once per activity and used both for login and for shareToQq.
        tencent = QqSdkClient.getInstance("YOUR_QQ_APP_ID", getApplicationContext());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != loginListener) {
            // The SDK needs the activity result to finish its flow; the listener given here
            // receives onComplete, onError or onCancel.
            QqSdkClient.handleActivityResult(requestCode, resultCode, data, loginListener);
        }
    }

    public class QqLoginListener implements IUiListener {

        /**
         * Expects a JSONObject. The three values are kept in fields because the 201 branch reuses
         * them in requestQqToken. A missing key stops before the server login and closes the
         * dialog.
         */
        @Override
        public void onComplete(Object object) {
            JSONObject jObject = (JSONObject) object;
            try {
                openId =  jObject.getString("openid");
                accessToken = jObject.getString("access_token");
                expiresIn = jObject.getString("expires_in");
                // The int 2 passed here is the same value that QqUserInfoListener later sends as
                // openType to the phone-binding screen.
                loginApi.loginWithOpenId(openId, 2, handler);
            } catch (JSONException e) {
                e.printStackTrace();
                loadingDialog.dismiss();
                Toast.makeText(activity, "授权失败", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(UiError e) {
            loadingDialog.dismiss();
            Toast.makeText(activity, "授权失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel() {
            // Cancelling only closes the dialog, with no toast.
            loadingDialog.dismiss();
        }


    }

    /**
     * 设置QQ token并获取QQ用户信息
     */
    public static void requestQqToken(QqLoginHelper helper) {
        // The stored token, expiry and open id are applied to the client first, because UserInfo
        // is built from the client's current qqAuth token.
        helper.tencent.setAccessToken(helper.accessToken, helper.expiresIn);
        helper.tencent.setOpenId(helper.openId);
        SLog.i("openSDK_LOG.Tencent", "getQQToken()");
        QQToken token = helper.tencent.qqAuth.token;
        UserInfo info = new UserInfo(token);
        info.getUserInfo(new QqUserInfoListener(helper));
    }

    /**
     * 分享网页到qq
     */
    public void shareToQq(OpenShare openShare) {
        Bundle params = new Bundle();
        // These keys and req_type 1 are what the QQ SDK reads for a link share with a title,
        // summary, target page and thumbnail.
        params.putInt("req_type", 1);
        params.putString("title", openShare.getTitle());
        params.putString("summary",  openShare.getDescription());
        params.putString("targetUrl",  openShare.getWebUrl());
        // The stored image path is relative, so the CDN base is put in front of it.
        params.putString("imageUrl", "http://cdn.app.example/" + openShare.getImagePath());
        // A null listener means the share result is not reported back.
        tencent.shareToQQ(activity, params, null);
    }
}
