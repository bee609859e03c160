/*
 * Runs the SMS-code step of sign-in for the phone number passed in the intent. A tap on the
 * get-code control opens a slider verification dialog unless the stored failure count for that
 * phone has reached five, and onCreate fires that tap once itself. Typing a full code into the
 * captcha view posts it with the phone, either to the login endpoint when openType is 0 or to the
 * bind-account endpoint with the third-party openId and nickname. The LoginInfoView callbacks
 * showAccountInfo and saveLoginInfo take a returned LoginInfo. A null one clears the entry; a real
 * one is saved, the user's chat database is opened and the next screen starts.
 */
package com.pelvavik.baogu.new_activity;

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

import app.api.BindAccountCallback;
import app.api.LoginCallback;
import app.api.LoginModel;
import app.common.ActivityCollector;
import app.common.FirstTimePrefs;
import app.common.LocalDataStore;
import app.database.ChatDatabaseHelper;
import app.database.DatabaseManager;
import app.mvp.presenter.AbstractMvpPresenter;
import app.presenter.BindAccountInfoCallback;
import app.presenter.LoginPresenter;
import app.presenter.LoginInfoRelay;
import app.ui.listeners.BaseActivity;
import app.util.CommonUtils;
import app.verification.VerificationDialog;
import app.view.callback.LoginInfoView;

import okhttp3.FormBody;

public class VerificationValidCodeActivity extends BaseActivity implements View.OnClickListener, LoginInfoView {

    /**
     * The slider dialog's callback; keeps this screen, which a passed check sends a code from and a
     * failed one records.
     */
    public static class VerificationCallbackImpl implements VerificationDialog.VerificationCallback {
        public final VerificationValidCodeActivity activity;

        public VerificationCallbackImpl(VerificationValidCodeActivity activity) {
            this.activity = activity;
        }

        public VerificationValidCodeActivity getActivity() {
            return activity;
        }
    }

    public ImageView closeIcon;
    public TextView beforeStepButton;
    public TextView getCodeButton;
    /**
     * Shown when a code is submitted and dismissed only in showAccountInfo and saveLoginInfo.
     */
    public LoadingDialog loadingDialog;
    public String phone;
    /**
     * Seconds left before a resend is allowed. Starting at 60, the label runs from 60s down to 0s
     * over 61 ticks one second apart, and the button re-enables on the tick that finds -1.
     */
    public int countdown = 0;
    /**
     * Taken from the intent extra "type", defaulting to 1 when the extra is absent.
     */
    public int verifyType = 1;
    public CaptchaView captchaView;

    /**
     * The intent default 0 selects phone login in captchaListener; any other value binds the
     * third-party account given by openId and nickname.
     */
    public int openType;
    public String openId;
    public String nickname;

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the activity, normally the main thread, where the button may be touched.
     */
    public Handler handler = new Handler();
    public Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // A non-negative count means the countdown is still running: show it, lock the button
            // and reschedule one second later.
            if(countdown >= 0) {
                // Post-decrement: the label shows the current value, and the field drops by one
                // for the next tick.
                getCodeButton.setText("重新发送 (" + countdown-- + "s)");
                getCodeButton.setEnabled(false);
                handler.postDelayed(this, 1000);
            }else{
                getCodeButton.setClickable(true);
                getCodeButton.setText("重新发送");
                getCodeButton.setEnabled(true);
                // Stops the loop: this branch posts nothing new, and removeCallbacks also drops
                // any pending copy of this runnable.
                handler.removeCallbacks(countdownRunnable);
            }
        }
    };
    /**
     * Created lazily on a get-code tap and closed in onDestroy; its per-phone verification error
     * count decides whether the dialog opens.
     */
    public LocalDataStore loginErrorCounter;

    @Override
    public AbstractMvpPresenter createPresenter() {
        // The captcha listener casts presenter back to LoginPresenter, so this must keep returning
        // a LoginPresenter.
        return new LoginPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.iv_close:
            case R.id.tv_before_step:
                finish();
                break;
            case R.id.tv_get_code:
                // Ignores the tap while a verification dialog is showing, so two dialogs are not
                // stacked.
                if(captchaDialog != null && (captchaDialog.isVisible())){
                    return;
                }
                if (loginErrorCounter == null) {
                    loginErrorCounter = new LocalDataStore(getApplicationContext());
                }
                int errorCount = loginErrorCounter.getVerificationErrorCount(phone);
                // Five or more recorded failures block the dialog. A count of 4 still opens it; 5
                // shows the too-many-errors toast instead.
                if (errorCount >= 5) {
                    ToastUtils.show("错误次数过多, 请更换手机号尝试登录");
                } else {
                    // 显示验证码
                    VerificationDialog dialog = new VerificationDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("content", "");
                    dialog.setArguments(bundle);
                    // Kept so the visibility check above can find this dialog on the next tap.
                    captchaDialog = dialog;
                    dialog.callback = new VerificationCallbackImpl(VerificationValidCodeActivity.this);
                    dialog.show(getSupportFragmentManager(), VerificationDialog.class.getSimpleName());
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_valid_code);
        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        verifyType = intent.getIntExtra("type", 1);
        openType = intent.getIntExtra("openType", 0);
        openId = intent.getStringExtra("openId");
        nickname = intent.getStringExtra("nickname");
        loadingDialog = new LoadingDialog(this);
        // The same "logging in" label is used for both the login path and the binding path.
        loadingDialog.messageText.setText("登录中...");

        closeIcon = findViewById(R.id.iv_close);
        beforeStepButton = findViewById(R.id.tv_before_step);
        captchaView = findViewById(R.id.et_captcha);
        getCodeButton = findViewById(R.id.tv_get_code);
        TextView tip = findViewById(R.id.tv_tip);

        closeIcon.setOnClickListener(this);
        beforeStepButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);

        captchaView.setInputCompleteListener(captchaListener);

        // Must come after the listeners are set, because callOnClick runs the registered listener;
        // this opens the verification dialog as soon as the screen is created.
        getCodeButton.callOnClick();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loginErrorCounter != null) {
            // The null check covers a screen whose tap never reached the lazy creation in onClick.
            loginErrorCounter.db.close();
            loginErrorCounter = null;
        }
    }

    @Override
    public void showAccountInfo(LoginInfo loginInfo) {
        // The loading dialog is dismissed on both the null path and the success path.
        loadingDialog.dismiss();
        if(loginInfo == null){
            // With a null result the user stays here with an emptied code field to type again.
            captchaView.editText.setText("");
            return;
        }
        CommonUtils.saveLoginInfo(loginInfo, getApplicationContext());
        DatabaseManager.initializeInstance(new ChatDatabaseHelper(getApplicationContext(), loginInfo.getId()));
        Intent intent = null;
        // logLevel 1 leads to the share guidance screen; any other value leads to the main screen.
        if (MyApplication.logLevel == 1) {
            intent = new Intent(getApplicationContext(), NoviceGuidanceForShareActivity.class);
        } else {
            intent = new Intent(getApplicationContext(), MainActivity.class);
        }
        startActivity(intent);
        // The new screen is started before ActivityCollector.finishAll runs, so there is a screen
        // to show once the collected activities finish.
        ActivityCollector.finishAll();
    }

    @Override
    public void saveLoginInfo(LoginInfo loginInfo) {
        loadingDialog.dismiss();
        if(loginInfo == null){
            captchaView.editText.setText("");
            return;
        }
        CommonUtils.saveLoginInfo(loginInfo, getApplicationContext());
        DatabaseManager.initializeInstance(new ChatDatabaseHelper(getApplicationContext(), loginInfo.getId()));
        // The returned instance is not kept; the call comes before the static prefs field is read.
        FirstTimePrefs.getInstance(getApplicationContext());
        boolean version_1_3_0 = FirstTimePrefs.prefs.getBoolean("1.3.0", false);
        Intent intent = null;
        // While the "1.3.0" flag is unset (false by default), the guide page opens whatever
        // logLevel is; once it is set, the same logLevel choice as in showAccountInfo applies.
        if (version_1_3_0) {
            if (MyApplication.logLevel == 1) {
                intent = new Intent(getApplicationContext(), NoviceGuidanceForShareActivity.class);
            } else {
                intent = new Intent(getApplicationContext(), MainActivity.class);
            }
        } else {
            intent = new Intent(getApplicationContext(), GuidePageActivity.class);
        }
        startActivity(intent);
        ActivityCollector.finishAll();
    }

    @Override
    public void toggleLoading(boolean success, String warning, String... password) {
        if(success){
            ToastUtils.show("验证码发送成功,请注意查收");
        }else{
            ToastUtils.show(warning);
        }
    }

    /**
     * The last verification dialog opened by onClick; it stays null until the first get-code tap.
     */
    public VerificationDialog captchaDialog = null; // 当前的验证码弹窗

    public CaptchaView.InputCompleteListener captchaListener = new CaptchaView.InputCompleteListener() {
        @Override
        public void onInputComplete(String captcha) {
            // It is dismissed later in showAccountInfo or saveLoginInfo.
            loadingDialog.show();
            if (openType == 0) {
                // phone login
                LoginPresenter loginPresenter = (LoginPresenter) presenter;
                LoginModel model = loginPresenter.model;
                LoginInfoRelay resultHandler = new LoginInfoRelay(loginPresenter);
                FormBody.Builder builder = new FormBody.Builder();
                // The origin value passes through CommonUtils.encode before it is sent as
                // originCode.
                builder.add("originCode", CommonUtils.encode(CommonUtils.getOrigin(loginPresenter.getActivity())));
                builder.add("phone", phone);
                // The login form sends the code under "captch"; the bind form below sends it under
                // "captcha".
                builder.add("captch", captcha);
                FormBody body = builder.build();
                // The device client id goes in a clientId header, and LoginCallback receives the
                // response with the presenter's model, the presenter and the relay.
                CommonUtils.postWithHeader("https://rest.service.example/api/member/rest/login/login", "clientId",
                        CommonUtils.getClientId(loginPresenter.getActivity()), body,
                        new LoginCallback(model, loginPresenter, resultHandler));
            } else {
                // bind the third-party account to the phone
                LoginPresenter loginPresenter = (LoginPresenter) presenter;
                LoginModel model = loginPresenter.model;
                BindAccountInfoCallback resultHandler = new BindAccountInfoCallback(loginPresenter);
                FormBody.Builder builder = new FormBody.Builder();
                builder.add("openId", openId);
                // The nickname from the intent is sent as openNo.
                builder.add("openNo", nickname);
                builder.add("openType", String.valueOf(openType));
                builder.add("phone", phone);
                builder.add("captcha", captcha);
                FormBody body = builder.build();
                CommonUtils.postWithHeader("https://rest.service.example/api/member/rest/login/bindAccount", "clientId",
                        CommonUtils.getClientId(loginPresenter.getActivity()), body,
                        new BindAccountCallback(model, loginPresenter, resultHandler));
            }
        }
    };
}
