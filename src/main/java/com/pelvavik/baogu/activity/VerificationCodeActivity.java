/*
 * Second step of linking a third-party account to a phone number. It reads openId, openType,
 * nickname and phone from its Intent and uses a 60-second countdown to gate the resend button.
 * Entering a full code posts a bind request. The LoginView methods below form the result path:
 * onLoginSuccess starts an openId login, and showLoginInfo saves the result, opens MainActivity
 * and finishes all activities tracked by ActivityCollector. Every view update in those methods
 * goes through runOnUiThread. presenter is cast to the CodeVerifyPresenter that createPresenter
 * supplies.
 */
package com.pelvavik.baogu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.CaptchaView;
import com.pelvavik.baogu.component.LoadingDialog;
import com.pelvavik.baogu.entity.LoginInfo;
import com.pelvavik.baogu.utils.MyApplication;

import app.util.CommonUtils;
import app.mvp.presenter.AbstractMvpPresenter;
import app.ui.listener.BaseLoginActivity;
import app.presenter.CodeVerifyCallback;
import app.presenter.CodeVerifyPresenter;
import app.presenter.LoginCallback;
import app.presenter.RegisterCodeCallback;
import app.api.LoginModel;
import app.login.ThirdPartyLogin;
import app.common.ActivityCollector;
import app.view.callback.LoginView;
import okhttp3.FormBody;

public class VerificationCodeActivity extends BaseLoginActivity implements View.OnClickListener, LoginView {
    public ImageView closeButton;
    public TextView beforeStepButton, getCodeButton;
    public CaptchaView captchaView;
    public String openId, phone, nickname;
    public int openType;
    public LoadingDialog loadingDialog;
    public Context context;
    /**
     * Seconds left on the resend timer. countdownRunnable displays and decrements it, and any
     * value below 0 means the timer has run out.
     */
    public int countdown = 0;
    public Handler handler = new Handler();

    @Override
    public AbstractMvpPresenter createPresenter() {
        return new CodeVerifyPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_code);
        context = this;
        Intent intent = getIntent();
        openId = intent.getStringExtra("openId");
        // openType defaults to 1 when the Intent carries none. It is sent as a string in the bind
        // form and reused for the openId login.
        openType = intent.getIntExtra("openType", 1);
        nickname = intent.getStringExtra("nickname");
        phone = intent.getStringExtra("phone");
        String head_img_url = intent.getStringExtra("headimgurl");
        String sex = intent.getStringExtra("sex");

        loadingDialog = new LoadingDialog(this);
        loadingDialog.messageText.setText("登录中...");
        closeButton = (ImageView) findViewById(R.id.iv_close);
        beforeStepButton = (TextView) findViewById(R.id.tv_before_step);
        captchaView = (CaptchaView) findViewById(R.id.et_captcha);
        getCodeButton = (TextView) findViewById(R.id.tv_get_code);
        TextView tipText = (TextView) findViewById(R.id.tv_tip);
        closeButton.setOnClickListener(this);
        beforeStepButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);

        captchaView.setInputCompleteListener(captchaCompleteListener);

        Context appContext = MyApplication.context;
        // The timer starts as soon as the screen opens, and the resend button stays disabled until
        // the timer finishes.
        countdown = 60;
        captchaView.showKeyboard();
        getCodeButton.setClickable(false);
        handler.post(countdownRunnable);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
            case R.id.tv_before_step:
                finish();
                break;
            case R.id.tv_get_code:
                // Resend posts the phone with type 2 to the captcha endpoint, then disables the
                // button and restarts the timer. Because the button cannot be clicked while the
                // timer runs, only one countdownRunnable chain is active at a time.
                CodeVerifyPresenter codePresenter = (CodeVerifyPresenter) presenter;
                RegisterCodeCallback callback = new RegisterCodeCallback(codePresenter);
                FormBody.Builder builder = new FormBody.Builder();
                builder.add("phone", phone);
                builder.add("type", String.valueOf(2));
                CommonUtils.post("http://rest.service.example/api/member/rest/login/sendCaptch", builder.build(), callback);
                getCodeButton.setClickable(false);
                countdown = 60;
                handler.post(countdownRunnable);
                break;
        }
    }

    /**
     * Ticks once a second and post-decrements the counter. Starting from 60, it shows 60, 59 and
     * so on down to 0. On the tick after 0 (countdown -1) it re-enables the button, so a full
     * cycle takes about 61 seconds.
     */
    public Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            if (countdown >= 0) {
                getCodeButton.setText("重新发送 (" + countdown-- + "s)");
                handler.postDelayed(this, 1000);
            } else {
                getCodeButton.setClickable(true);
                getCodeButton.setText("重新发送");
                handler.removeCallbacks(countdownRunnable);
            }
        }
    };

    @Override
    public void onDestroy() {
        // Cancels the pending tick so the runnable stops touching getCodeButton once the activity
        // is destroyed.
        handler.removeCallbacks(countdownRunnable);
        super.onDestroy();
    }

    @Override
    public void showLoginError(String message) {
        // Hides the loading dialog if it is showing and then toasts the message. Wrapping this in
        // runOnUiThread lets it be called from a background thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                ToastUtils.show(message);
            }
        });
    }

    @Override
    public void showLoginMessage(String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                ToastUtils.show(message);
            }
        });
    }

    /**
     * Fires once CaptchaView reports a complete code. It shows the loading dialog and posts
     * openId, nickname as openNo, openType, phone and the code to the bind endpoint. The client
     * id, derived from the context of the presenter's ThirdPartyLogin, goes in the clientId
     * header.
     */
    public CaptchaView.InputCompleteListener captchaCompleteListener = new CaptchaView.InputCompleteListener() {
        @Override
        public void onInputComplete(String captcha) {
            loadingDialog.show();
            CodeVerifyPresenter codePresenter = (CodeVerifyPresenter) presenter;
            ThirdPartyLogin model = codePresenter.thirdPartyLogin;
            CodeVerifyCallback callback = new CodeVerifyCallback(codePresenter);
            FormBody.Builder builder = new FormBody.Builder();
            builder.add("openId", openId);
            builder.add("openNo", nickname);
            builder.add("openType", String.valueOf(openType));
            builder.add("phone", phone);
            builder.add("captcha", captcha);
            FormBody body = builder.build();
            CommonUtils.postWithHeader("https://rest.service.example/api/member/rest/login/bindAccount", "clientId",
                    CommonUtils.getClientId(model.context), body, callback);
        }
    };

    /**
     * After a successful bind, starts a second request that logs in by openId and openType, using
     * a LoginCallback on the same presenter.
     */
    @Override
    public void onLoginSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                CodeVerifyPresenter codePresenter = (CodeVerifyPresenter) presenter;
                codePresenter.thirdPartyLogin.loginByOpenId(openId, openType, new LoginCallback(codePresenter));
            }
        });
    }

    @Override
    public void showLoginInfo(LoginInfo info) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                CommonUtils.saveLoginInfo(info, context);
                Intent intent = new Intent(context, com.pelvavik.baogu.new_activity.MainActivity.class);
                startActivity(intent);
                ActivityCollector.finishAll();
            }
        });
    }
}
