/*
 * Base activity for the QQ sign-in flow. onCreate obtains the QqSdkClient. The authorization
 * result arrives through onActivityResult in QqAuthListener, which stores openId, accessToken and
 * expiresIn and asks the presenter's repository to log in by open id. The presenter then answers
 * through the AccountBaseView methods, each of which moves onto the UI thread. showLoginDetails
 * saves the login and opens MainActivity, showAccountResult opens BindPhoneActivity with the QQ
 * profile, and dismissLoading fetches QQ user info with the stored session. loadingDialog must be
 * set before these callbacks run, since several dismiss it without a null check.
 */
package app.ui.listener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.pelvavik.baogu.activity.BindPhoneActivity;
import com.pelvavik.baogu.component.LoadingDialog;
import com.pelvavik.baogu.entity.LoginInfo;
import com.pelvavik.baogu.new_activity.MainActivity;
import com.pelvavik.baogu.utils.MyApplication;

import app.ui.listeners.TakePhotoBaseActivity;
import app.common.ActivityCollector;
import app.presenter.BasePresenter;
import app.presenter.LoginInfoCallback;
import app.presenter.QqLoginListener;
import app.view.callback.AccountBaseView;
import app.util.CommonUtils;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import app.qq.auth.QqSdkClient;
import com.tencent.tauth.UiError;
import com.tencent.open.log.SLog;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseLoginActivity<T extends BasePresenter>
        extends TakePhotoBaseActivity<T>
        implements AccountBaseView
{
    /**
     * Refers to this activity and serves as the Context inside the inner listener and the posted
     * runnables.
     */
    public Activity activity;
    public QqSdkClient tencent;
    /**
     * Must be assigned before the authorization result comes back, since onActivityResult passes
     * it on as it is.
     */
    public BaseLoginActivity<T>.QqAuthListener qqListener;
    /**
     * openId, accessToken and expiresIn are filled in QqAuthListener.onComplete and read again by
     * dismissLoading to restore the SDK session.
     */
    public String openId;
    public String accessToken;
    public String expiresIn;
    public LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        this.activity = this;
        Context context = MyApplication.appContext;
        this.tencent = QqSdkClient.getInstance("YOUR_QQ_APP_ID",
                getApplicationContext());
    }

    @Override
    public void showAccountResult(final String openId, int openType,
                                  final String nickname, final String sex, final String headimgurl)
    {
        // Wrapped in runOnUiThread so that callers on any thread can use it. It hides the loader
        // and opens BindPhoneActivity with the QQ profile fields.
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                BaseLoginActivity.this.loadingDialog.dismiss();

                Intent intent = new Intent(BaseLoginActivity.this.getApplicationContext(),
                        BindPhoneActivity.class);
                intent.putExtra("openId", openId);
                // The 2 here is the same value that QqAuthListener passes to loginByOpenId.
                intent.putExtra("openType", 2);
                intent.putExtra("nickname", nickname);
                intent.putExtra("headimgurl", headimgurl);
                intent.putExtra("sex", sex);
                BaseLoginActivity.this.startActivity(intent);
            }
        });
    }

    @Override
    public void dismissLoading()
    {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                BasePresenter presenter = BaseLoginActivity.this.presenter;
                QqSdkClient tencent = BaseLoginActivity.this.tencent;
                String openId = BaseLoginActivity.this.openId;

                // Restores the session saved in onComplete on the client before its token is read,
                // so that UserInfo is built from that session.
                tencent.setAccessToken(BaseLoginActivity.this.accessToken, BaseLoginActivity.this.expiresIn);
                tencent.setOpenId(openId);
                SLog.i("openSDK_LOG.Tencent", "getQQToken()");
                QQToken qqToken = tencent.qqAuth.token;
                presenter.beforeRequest();
                // beforeRequest runs before the user-info call starts; the reply goes to
                // QqLoginListener along with the presenter and openId.
                new UserInfo(qqToken).getUserInfo(new QqLoginListener(presenter, openId));
            }
        });
    }

    @Override
    public void showAccountToast(final String message)
    {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                BaseLoginActivity.this.loadingDialog.dismiss();
                // The message argument is not shown; a fixed text is shown instead.
                Toast.makeText(BaseLoginActivity.this.activity, "获取用户QQ信息错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showLoginDetails(final LoginInfo loginInfo)
    {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // The login is saved before MainActivity starts; ActivityCollector.finishAll runs
                // only after startActivity has been called.
                CommonUtils.saveLoginInfo(loginInfo, BaseLoginActivity.this.activity);
                BaseLoginActivity.this.loadingDialog.dismiss();
                Intent intent = new Intent(BaseLoginActivity.this.activity, MainActivity.class);

                BaseLoginActivity.this.startActivity(intent);
                ActivityCollector.finishAll();
            }
        });
    }

    @Override
    public void showAccountNotice(final String message)
    {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // This is the only view callback that checks the dialog, so it also works when no
                // loader exists or the loader is already hidden.
                if ((BaseLoginActivity.this.loadingDialog != null) && (BaseLoginActivity.this.loadingDialog.isShowing()))
                {
                    BaseLoginActivity.this.loadingDialog.dismiss();
                }
                Toast.makeText(BaseLoginActivity.this.activity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only request code 11101 is routed to the QQ SDK handler; every result, that one
        // included, still reaches super.
        if (requestCode == 11101)
            QqSdkClient.handleActivityResult(requestCode, resultCode, data, qqListener);

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Receives the authorization outcome. Every path dismisses loadingDialog.
     */
    public class QqAuthListener
            implements IUiListener
    {
        @Override
        public void onError(UiError error)
        {
            BaseLoginActivity.this.loadingDialog.dismiss();
            Toast.makeText(BaseLoginActivity.this.activity, "授权失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onComplete(Object response)
        {
            // The response is cast without a check; any other type throws ClassCastException,
            // which the JSONException handler below does not catch.
            JSONObject r = (JSONObject) response;
            try
            {
                // getString throws JSONException when a key is missing, so a reply without openid,
                // access_token or expires_in ends in the catch with the dialog hidden.
                BaseLoginActivity.this.openId = r.getString("openid");
                BaseLoginActivity.this.accessToken = r.getString("access_token");
                BaseLoginActivity.this.expiresIn = r.getString("expires_in");

                BasePresenter presenter = BaseLoginActivity.this.presenter;
                // The login result is delivered to a LoginInfoCallback built on the same
                // presenter.
                presenter.repository.loginByOpenId(BaseLoginActivity.this.openId, 2,
                        new LoginInfoCallback(presenter));
            } catch (JSONException e)
            {
                e.printStackTrace();
                BaseLoginActivity.this.loadingDialog.dismiss();
                Toast.makeText(BaseLoginActivity.this.activity, "授权失败", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onCancel()
        {
            // Cancelling only hides the loader and shows no message.
            BaseLoginActivity.this.loadingDialog.dismiss();
        }
    }
}
