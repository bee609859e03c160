/*
 * Phone-and-captcha login screen that also starts QQ and WeChat sign-in and shows the protocol
 * dialog on first launch. Two text watchers check the phone and code as they are typed and set the
 * canGetCode and canLogin flags. Those flags, together with hasRead and the countdown in
 * secondTime, drive the colours of the two buttons and the checks in onClick. The captcha and
 * token requests post their results to handler2. On a successful login, handler2 saves the login
 * data and opens the main screen.
 */
package com.pelvavik.baogu.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.LoadingDialog;
import com.pelvavik.baogu.component.PrivacyProtocolDialog;
import com.pelvavik.baogu.entity.LoginInfo;
import com.pelvavik.baogu.utils.MyApplication;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import api.player.OauthLoginRequest;
import app.api.player.SendCaptchaCallback;
import api.player.HandlerMessageCallback;
import app.common.ActivityCollector;
import app.common.FirstTimePrefs;
import app.ui.listeners.QqLoginHelper;
import app.util.CommonUtils;

import okhttp3.FormBody;

import org.json.JSONObject;

//登录
public class LoginActivity extends QqLoginHelper implements View.OnClickListener {

    public static final int ZERO = 0;
    public EditText et_tel;
    public EditText et_code;
    public TextView tv_get_code;
    public TextView tv_login;
    public ImageView iv_qq_login, iv_wechat_login;

    public ImageView agreeIcon;

    public OauthLoginRequest loginPresenter;       // 处理手机号验证码登录请求

    public boolean hasRead = true; // 是否已阅读协议
    public boolean canGetCode = false; // 是否可以获取验证码
    public boolean canLogin = false;   // 是否可以登录

    /**
     * Seconds left on the resend countdown; 0 or below means no countdown is running.
     */
    public int secondTime = 0;

    /**
     * Shown when a login request starts and dismissed by handler2 on the failure or login-result
     * cases.
     */
    public LoadingDialog loadingDialog4;


    public Handler handler3 = new Handler();
    /**
     * Ticks once per second and shows secondTime before decrementing it. After a click sets 60,
     * the labels run from 60s down to 0s, which is 61 ticks. The next tick sees -1, re-enables the
     * button and restores its colour.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (secondTime >= 0) {
                tv_get_code.setText((secondTime--) + "s");
                handler3.postDelayed(this, 1000);
            } else {
                // 重新可以点击了
                tv_get_code.setClickable(true);
                tv_get_code.setText("重新发送");
                updateGetCodeBtnStatus();
                handler3.removeCallbacks(this);
            }
        }
    };
    public Context context;
    /**
     * Receives the network callbacks' results on the main thread, with msg.what selecting the
     * case. The body returns true, so every message counts as handled.
     */
    public Handler handler2 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1007: // 网络请求失败
                    loadingDialog4.dismiss();
                    try {
                        Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1001: // 获取验证码的结果
                    try {
                        // The server replies with JSON whose "code" field is 200 on success and
                        // whose "msg" field carries the error text otherwise.
                        JSONObject object = new JSONObject((String) msg.obj);
                        if (object.getInt("code") == 200) {
                            Toast.makeText(context, "验证码已发送~", Toast.LENGTH_SHORT).show();
                        } else {
                            String err = object.getString("msg");
                            Toast.makeText(context, err, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1002: // 手机号登录的结果
                    try {
                        JSONObject jsonObject = new JSONObject((String) msg.obj);
                        if (jsonObject.getInt("code") == 200) {
                            // The same response string is parsed a second time, this time into
                            // LoginInfo, so that it can be stored.
                            LoginInfo info = new Gson().fromJson((String) msg.obj, LoginInfo.class);
                            // 保存用户登录数据
                            CommonUtils.saveLoginInfo(info, context);

                            // The main screen is started before ActivityCollector.finishAll()
                            // closes the collected activities.
                            Intent intent = new Intent(context, com.pelvavik.baogu.new_activity.MainActivity.class);
                            startActivity(intent);
                            ActivityCollector.finishAll();
                        } else {
                            ToastUtils.show("验证码不对哟，再输入一次吧~");
                        }
                        // The dialog is dismissed on both the success and wrong-code branches; the
                        // catch block also dismisses it and shows a network error.
                        loadingDialog4.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                        loadingDialog4.dismiss();
                        Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
            return true;
        }
    });
    // 手机号输入监听
    public TextWatcher writeTelNum = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Accepts 11 digits: a listed two- or three-digit prefix followed by exactly 8 more.
            // For example, 13000000000 matches as 13[0-9] plus 00000000, while 16000000000 fails
            // because no 16 prefix is listed.
            String mobies = "^((13[0-9])|(15[0-35-9])|(18[0-9])|(17[0-8])|(14[57]))\\d{8}$";
            String mFromPhone = s.toString().trim();

            // The phone check feeds both buttons, because login also requires a valid phone.
            canGetCode = !TextUtils.isEmpty(mFromPhone) && mFromPhone.matches(mobies);
            updateGetCodeBtnStatus();
            updateLoginBtnStatus();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    public TextWatcher writeVerCode = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String mCodeStr = s.toString().trim();
            // The code must be exactly six digits after trimming, so "12345" or "12345a" leaves
            // canLogin false.
            canLogin = !TextUtils.isEmpty(mCodeStr) && mCodeStr.matches("^\\d{6}$");

            updateLoginBtnStatus();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    //  更新“获取验证码”按钮状态
    public final void updateGetCodeBtnStatus() {
        // Stays in the unavailable style while a countdown is running, even for a valid number.
        if (canGetCode && secondTime <= 0) {
            tv_get_code.setTextColor(Color.parseColor("#6C5927"));
            tv_get_code.setBackgroundResource(R.drawable.get_verification_code_available);
        } else {
            tv_get_code.setTextColor(Color.parseColor("#D7D7D7"));
            tv_get_code.setBackgroundResource(R.drawable.get_verification_code_unavailable);
        }
    }

    // 更新“登录”按钮状态
    public final void updateLoginBtnStatus() {
        // All three conditions must hold at once, so unticking the agreement greys the button even
        // when the phone and code are valid.
        if (canGetCode && canLogin && hasRead) {
            tv_login.setTextColor(Color.parseColor("#6C5927"));
            tv_login.setBackgroundResource(R.drawable.button_stroke4_available);
        } else {
            tv_login.setTextColor(Color.parseColor("#D7D7D7"));
            tv_login.setBackgroundResource(R.drawable.button_stroke4_unavailable);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_code:
                if (!canGetCode) {
                    ToastUtils.show("号码好像不对哟，检查一下吧~");
                    return;
                }
                // 发送验证码
                String tel = et_tel.getText().toString().trim();
                // The result reaches handler2 through SendCaptchaCallback; the countdown below
                // starts right away without waiting for it.
                CommonUtils.postForm("https://rest.service.example/auth/captcha/sendPhoneLogin",
                        new FormBody.Builder().add("phone", tel).build(),
                        new SendCaptchaCallback(loginPresenter, handler2));

                // 开始计时
                secondTime = 60;
                updateGetCodeBtnStatus();

                tv_get_code.setClickable(false);    //  用于防止点击跳过计时时的刷新重发功能
                handler3.post(runnable);

                et_code.requestFocus();
                break;

            case R.id.tv_login:
                // The flags are checked in order (phone, code, agreement) and the first failure
                // shows its own message.
                if (!canGetCode) {
                    ToastUtils.show("号码好像不对哟，检查一下吧~");
                    return;
                }
                if (!canLogin) {
                    ToastUtils.show("验证码不对哟，再输入一次吧~");
                    return;
                }
                if (!hasRead) {
                    Toast.makeText(this, "请先阅读注册协议", Toast.LENGTH_SHORT).show();
                    return;
                }
                loadingDialog4.show();
                // 验证码登录
                String phone = et_tel.getText().toString().trim();
                String code = et_code.getText().toString().trim();
                // The token request sends the sms grant with the phone, the captcha and the cid
                // from CommonUtils. Its response comes back to handler2 through
                // HandlerMessageCallback.
                FormBody.Builder builder = new FormBody.Builder();
                builder.add("grant_type", "sms");
                builder.add("client_id", "android");
                builder.add("client_secret", "YOUR_CLIENT_SECRET");
                builder.add("phone", phone);
                builder.add("captcha", code);
                builder.add("cid", CommonUtils.getCid(loginPresenter.context));
                CommonUtils.postForm("https://rest.service.example/auth/oauth/token", builder.build(),
                        new HandlerMessageCallback(loginPresenter, handler2));
                break;

            case R.id.iv_has_read:
                // The icon is switched before hasRead is flipped, so it shows the new state:
                // ticked means agreed.
                if (hasRead) {
                    agreeIcon.setImageResource(R.mipmap.untick);
                } else {
                    agreeIcon.setImageResource(R.mipmap.tick);
                }
                hasRead = !hasRead;
                updateLoginBtnStatus();
                break;
            case R.id.iv_qq_login: //  QQ登录
                // loadingDialog, loginListener, tencent and activity come from QqLoginHelper; the
                // dialog and listener are created once and then reused.
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(this);
                    loadingDialog.messageText.setText("登录中");
                }
                loadingDialog.show();
                if (loginListener == null) {
                    loginListener = new QqLoginHelper.QqLoginListener();
                }
                // A login is only started when no valid session exists; the dialog is shown in
                // either case.
                if (!tencent.isSessionValid()) {
                    tencent.login(activity, "all", loginListener);
                }
                break;
            case R.id.iv_wechat_login: //  微信登录
                // Builds a WeChat auth request with the userinfo scope and sends it through the
                // SDK; nothing here waits for its result.
                IWXAPI api = WXAPIFactory.createWXAPI(MyApplication.appContext, "YOUR_WECHAT_APP_ID", false);
                api.registerApp("YOUR_WECHAT_APP_ID");
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                api.sendReq(req);
                break;
            case R.id.tv_user_protocol: //  用户协议
                // The same ProtocolActivity serves both documents, and the "id" extra picks which
                // one: 1 for the user protocol, 2 for the privacy protocol.
                startActivity(new Intent(context, ProtocolActivity.class).putExtra("id", 1));
                break;
            case R.id.tv_privacy_protocol:  //  隐私协议
                startActivity(new Intent(context, ProtocolActivity.class).putExtra("id", 2));
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // context must be set before any handler or watcher runs, because they all use it for
        // toasts and intents.
        context = this;
        et_tel = findViewById(R.id.et_tel);
        et_code = findViewById(R.id.et_code);
        tv_get_code = findViewById(R.id.tv_get_code);
        tv_login = findViewById(R.id.tv_login);

        agreeIcon = findViewById(R.id.iv_has_read);

        // QQ、微信登录按钮
        iv_qq_login = findViewById(R.id.iv_qq_login);
        iv_wechat_login = findViewById(R.id.iv_wechat_login);


        tv_get_code.setOnClickListener(this);
        tv_login.setOnClickListener(this);
        agreeIcon.setOnClickListener(this);

        iv_qq_login.setOnClickListener(this);
        iv_wechat_login.setOnClickListener(this);

        findViewById(R.id.tv_user_protocol).setOnClickListener(this);
        findViewById(R.id.tv_privacy_protocol).setOnClickListener(this);
        et_tel.addTextChangedListener(writeTelNum);
        et_code.addTextChangedListener(writeVerCode);

        loginPresenter = new OauthLoginRequest();

        loadingDialog4 = new LoadingDialog(this);
        loadingDialog4.messageText.setText("登录中");

        // FirstTimePrefs.init has to run before FirstTimePrefs.instance and
        // FirstTimePrefs.preferences are used below.
        FirstTimePrefs.init(this);
        FirstTimePrefs prefs = FirstTimePrefs.instance;
        // Despite its name, firstTime is true once the user has agreed, and in that case the
        // dialog is skipped.
        boolean firstTime = prefs.getBoolean("agree_protocol", Boolean.FALSE);
        if (firstTime) return;
        // 是第一次进入APP，显示协议
        PrivacyProtocolDialog dialog = new PrivacyProtocolDialog(this);
        dialog.protocolListener = new PrivacyProtocolDialog.OnProtocolAgreeListener() {
            @Override
            public void onAgree() {
                // Storing true here makes later launches return early above; if the dialog closes
                // without onAgree, it appears again next time.
                FirstTimePrefs.preferences.edit().putBoolean("agree_protocol", true).apply();
            }
        };
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so that it no longer updates tv_get_code after the screen is gone.
        handler3.removeCallbacks(runnable);
        if (loadingDialog4 != null) {
            loadingDialog4.dismiss();
        }
    }


    /**
     * Time of the last back press that showed the hint. It starts at 0, so the first press always
     * shows the hint.
     */
    public long lastBackTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //点击返回按钮的时候，当前时间与上一次点击的时间间隔如果大于2s，就不退出，否则退出。
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // With a hint at time t, a press at t+1500 finishes the screen, while a press at
            // t+2500 only shows the hint again and resets the timer.
            if (System.currentTimeMillis() - lastBackTime > 2000) {
                ToastUtils.show("再按一次退出应用");
                lastBackTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
