/*
 * Phone-number login screen: a text watcher validates the typed number, and that check plus the
 * agreement tick decide whether the get-code button is enabled. Tapping that button looks up
 * recent verification failures for the number in the local SQLCipher database, then opens
 * VerificationValidCodeActivity with the phone as an extra. QQ and WeChat icons start third-party
 * authorisation instead. On first launch a privacy dialog is shown until the user agrees, and the
 * back key needs two presses within two seconds to close the screen.
 */
package com.pelvavik.baogu.new_activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.hjq.toast.style.ToastWhiteStyle;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.DrawableTextView;
import com.pelvavik.baogu.component.LoadingDialog;
import com.pelvavik.baogu.component.PrivacyProtocolDialog;
import com.pelvavik.baogu.utils.MyApplication;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.ui.listener.BaseLoginActivity;
import app.ui.listener.UserAgreementSpan;
import app.ui.listener.PrivacyPolicySpan;
import app.presenter.CurrentUserPresenter;
import app.common.FirstTimePrefs;
import app.common.DatabaseHelper;
import app.mvp.presenter.AbstractMvpPresenter;
import app.view.callback.AccountBaseView;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * 登录页面
 */
public class LoginActivity extends BaseLoginActivity implements View.OnClickListener, AccountBaseView {

    //手机登录输入框
    public EditText phoneInput;
    //获取验证码按钮
    public TextView codeButton;
    //用户协议提示
    public TextView protocolText;
    //QQ登录
    public ImageView qqLoginIcon;
    //微信登录
    public ImageView wechatLoginIcon;
    //显示协议选择的ImageView
    public ImageView checkIcon;
    //加载中界面
    public LoadingDialog loadingDialog6;
    //手机号格式校验:
    public boolean phoneValid = false;
    //帮助文字
    public DrawableTextView questionView;

    public static final int ZERO = 0;

    @Override
    public AbstractMvpPresenter createPresenter() {
        // The presenter is given this activity, which implements AccountBaseView, so account
        // results come back through that interface.
        return new CurrentUserPresenter(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The button is normally disabled until phoneValid and the tick are both true, but the
            // flag is checked again here so an invalid number only shows a toast.
            case R.id.tv_code://获取验证码
                //手机号格式不正确：
                if (!phoneValid) {
                    ToastUtils.show("号码好像不对哟，检查一下吧~");
                    break;
                }
                // A fresh helper and connection are opened on every tap, and every path below
                // closes the database before it leaves this case.
                DatabaseHelper dbHelper = new DatabaseHelper(getApplicationContext(), "baogu.db", null, 5);
                SQLiteDatabase db = dbHelper.getReadableDatabase("YOUR_DB_PASSWORD");

                //验证码错误次数过多检查（白名单号码不检查）
                int countt = 0;
                // Numbers in this array skip the error-count query, so their count stays 0 and
                // they are never blocked.
                String[] phoneWhitelist = {"13800000000"};
                // The same trimmed value is used for the whitelist match, the query parameter and
                // the intent extra, so surrounding spaces cannot change the result.
                String phone = phoneInput.getText().toString().trim();
                boolean whitelisted = false;
                for (String white : phoneWhitelist) {
                    if (!TextUtils.isEmpty(phone) && phone.equals(white)) {
                        whitelisted = true;
                        break;
                    }
                }
                if (!whitelisted) {
                    // Counts this phone's rows whose create_date falls in the last 30 minutes of
                    // SQLite's UTC clock, so a fixed string format for create_date is assumed for
                    // the comparison to work.
                    Cursor cursor = db.rawQuery("select count(*) as c from verification_error_info where phone=? and create_date > strftime('%Y-%m-%d %H:%M:%S', 'now', '-30 minute')", new String[]{phone});
                    if (cursor.moveToNext()) {
                        // count(*) always returns one row, so this branch runs whenever the query
                        // succeeds.
                        countt = cursor.getInt(cursor.getColumnIndex("c"));
                    }
                    cursor.close();
                }

                // Five or more failures in the window block the request; for example 4 recent
                // errors still let the user through, and a fifth one blocks them until the oldest
                // passes out of the 30 minutes.
                if (countt >= 5) {
                    ToastUtils.show("错误次数过多, 请更换手机号尝试登录");
                    db.close();
                    return;
                }
                db.close();
                // Only the phone is passed on; requesting and checking the code happen in the next
                // screen.
                Intent intent = new Intent(getApplicationContext(), VerificationValidCodeActivity.class);
                intent.putExtra("phone", phone);
                startActivity(intent);
                break;
            case R.id.tv_question:
                // The custom white style is installed globally in ToastUtils and placed at the
                // bottom with the style's offsets, so later toasts in the app keep this look.
                CustomToastStyle styleWhiteStyle = new CustomToastStyle(getApplicationContext());
                ToastUtils.initStyle(styleWhiteStyle);
                ToastUtils.setGravity(Gravity.BOTTOM, styleWhiteStyle.getXOffset(), styleWhiteStyle.getYOffset());
                ToastUtils.show("如遇登录问题请加QQ:123456789");
                break;
            case R.id.iv_qq_login:
                // The dialog is built once and reused on later taps.
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(this);
                    loadingDialog.messageText.setText("登录中");
                }
                if (qqListener == null) {
                    qqListener = new QqAuthListener();
                }
                // Login is started only without a valid session; with one, the tap does nothing
                // and no dialog is shown.
                if (!tencent.isSessionValid()) {
                    loadingDialog.show();
                    tencent.login(activity, "all", qqListener);
                }
                break;
            case R.id.iv_wechat_login:
                // The API object is created and registered on every tap, then a SendAuth request
                // asks for the user-info scope; the answer arrives outside this activity.
                IWXAPI wxapi = WXAPIFactory.createWXAPI(MyApplication.appContext, "YOUR_WECHAT_APP_ID", false);
                wxapi.registerApp("YOUR_WECHAT_APP_ID");
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                wxapi.sendReq(req);
                break;
            // The tick state lives in the view's tag as "1" or "0"; a null tag counts as unticked,
            // so the first tap ticks it.
            case R.id.iv_check:
                //协议选择
                if (checkIcon.getTag() != null && "1".equals(checkIcon.getTag().toString())) {//已选中
                    checkIcon.setImageResource(R.mipmap.untick);
                    checkIcon.setTag("0");
                } else {//未选中
                    checkIcon.setImageResource(R.mipmap.tick);
                    checkIcon.setTag("1");
                }
                // Recomputed after each toggle so unticking disables the get-code button at once.
                updateSubmitState();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_new);
        phoneInput = findViewById(R.id.et_tel);
        codeButton = findViewById(R.id.tv_code);
        questionView = findViewById(R.id.tv_question);
        qqLoginIcon = findViewById(R.id.iv_qq_login);
        wechatLoginIcon = findViewById(R.id.iv_wechat_login);
        codeButton.setOnClickListener(this);
        questionView.setOnClickListener(this);
        qqLoginIcon.setOnClickListener(this);
        wechatLoginIcon.setOnClickListener(this);
        // The tick starts with no tag, so the get-code button stays disabled until the user ticks
        // it even if a valid number is typed.
        checkIcon = findViewById(R.id.iv_check);
        checkIcon.setOnClickListener(this);
        protocolText = findViewById(R.id.tv_user);
        //用户协议
        SpannableString sp = new SpannableString("登录即表示同意《星辰互娱用户协议》和《星辰互娱隐私政策》");
        // Span ranges are character indices: 7 to 17 covers the first bracketed title including
        // its 《》 (10 chars), and 18 to 28 skips the joining character to cover the second title.
        sp.setSpan(new UserAgreementSpan(LoginActivity.this), 7, 7 + 10, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        sp.setSpan(new PrivacyPolicySpan(LoginActivity.this), 7 + 10 + 1, 7 + 10 + 1 + 10, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // LinkMovementMethod is required for the clickable spans to receive taps, and the
        // transparent highlight hides the press colour.
        protocolText.setMovementMethod(LinkMovementMethod.getInstance());
        protocolText.setText(sp);
        protocolText.setHighlightColor(getResources().getColor(android.R.color.transparent));
        phoneInput.addTextChangedListener(phoneWatcher);  // 给编辑框注册一个事件，当用户在编辑框内输入新的字符后，会自动响应该事件  
        loadingDialog6 = new LoadingDialog(this);
        loadingDialog6.messageText.setText("登录中");

        //隐私
        FirstTimePrefs.getInstance(this);
        // FirstTimePrefs.getInstance must run first, since the static instance it fills is read
        // here.
        boolean agreeProtocol = FirstTimePrefs.instance.getBoolean("agree_protocol", Boolean.FALSE);
        if (!agreeProtocol) {
            // Only the agree callback writes the flag, so closing the dialog any other way shows
            // it again on the next launch.
            PrivacyProtocolDialog dialog = new PrivacyProtocolDialog(this);
            dialog.protocolListener = new PrivacyProtocolDialog.OnProtocolAgreeListener() {
                @Override
                public void onAgree() {
                    SharedPreferences.Editor editor = FirstTimePrefs.preferences.edit();
                    editor.putBoolean("agree_protocol", true);
                    editor.apply();
                }
            };
            dialog.show();
        }
    }

    /**
     * 手机号码输入框格式校验
     */
    public TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // Validation runs per keystroke on the trimmed text and then refreshes the button.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String phoneNumber = s.toString().trim();
            // Eleven digits are required: a three-digit prefix from the listed ranges plus 8
            // digits; for example 155 passes, but 154 fails because 15[0-35-9] leaves out 4.
            phoneValid = !TextUtils.isEmpty(phoneNumber) && phoneNumber.matches(
                    "^((13[0-9])|" +
                            "(15[0-35-9])|" +
                            "(18[0-9])|" +
                            "(17[0-8])|" +
                            "(14[57])|" +
                            "(19[89])|" +
                            "(166))" +
                            "\\d{8}$");
            updateSubmitState();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * 修改获取验证码按钮状态
     */
    public final void updateSubmitState() {
        // Enabled only when the number is valid and the tag is exactly "1".
        this.codeButton.setEnabled(phoneValid && (checkIcon.getTag() != null && "1".equals(checkIcon.getTag().toString())));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing on destroy keeps the dialog from outliving its window.
        if (loadingDialog6 != null) {
            loadingDialog6.dismiss();
        }
    }

    /**
     * toast样式
     */
    public class CustomToastStyle extends ToastWhiteStyle {

        public CustomToastStyle(Context context) {
            super(context);
        }

        @Override
        public int getZ() {
            // Dimensions are read through the outer activity's resources, so the style needs a
            // live LoginActivity.
            return LoginActivity.this.getResources().getDimensionPixelSize(R.dimen.dp_3);
        }

        @Override
        public int getYOffset() {
            return LoginActivity.this.getResources().getDimensionPixelSize(R.dimen.dp_120);
        }

        @Override
        public int getBackgroundColor() {
            // 返回背景颜色，必须是颜色值，不能是资源 id
            return 0xFFFFFFFF;
        }

        @Override
        public int getTextColor() {
            // 返回文字颜色，必须是颜色值，不能是资源 id
            return 0xFF6C5927;
        }

    }


    /**
     * 上次按返回键的时间
     */
    public long lastBackTime = 0L;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // A first press, or one more than 2000 ms after the last, only warns and records the
            // time; e.g. presses at 0 ms and 1500 ms close the screen, while 0 ms and 2500 ms warn
            // twice.
            if (System.currentTimeMillis() - lastBackTime > 2000) {
                ToastUtils.show("再按一次退出应用");
                lastBackTime = System.currentTimeMillis();
            } else {
                LoginActivity.this.finish();
            }
            // The key is consumed in both cases, so the default back handling never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
