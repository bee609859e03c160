/*
 * Collects a phone number to bind to a third-party login, then hands off to
 * VerificationValidCodeActivity. The open id, open type and nickname from the launching intent are
 * kept in fields and forwarded unchanged, together with the phone and type 2. A TextWatcher keeps
 * phoneValid in step with the input, and the tick icon toggles agreed; both must be true before
 * the get-code click goes ahead. The agreement line holds two clickable spans, one for the user
 * protocol and one for the privacy policy.
 */
package com.pelvavik.baogu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.LoadingDialog;
import com.pelvavik.baogu.new_activity.VerificationValidCodeActivity;
import com.pelvavik.baogu.utils.MyApplication;

import app.ui.listener.BaseLoginActivity;
import app.presenter.AppContextPresenter;
import app.ui.listeners.PrivacyPolicySpan;
import app.ui.listeners.UserProtocolSpan;
import app.view.callback.AccountBaseView;
import app.mvp.presenter.AbstractMvpPresenter;

public class BindPhoneActivity extends BaseLoginActivity implements View.OnClickListener, AccountBaseView {

    public ImageView closeIcon;
    public EditText phoneEdit;

    /**
     * Updated on every edit, so the get-code click reads a cached result instead of validating
     * again.
     */
    public boolean phoneValid;
    public TextView getCodeText;

    public String openId2;
    public int openType;
    public String nickname;

    public ImageView checkIcon;

    /**
     * Starts false, so the user must tick the agreement before requesting a code.
     */
    public boolean agreed = false;

    public TextView userAgreementText;

    public LoadingDialog loadingDialog2;
    public TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String phone = s.toString().trim();

            // Valid means exactly 11 digits after trimming, starting with 13x, 15x except 154, 17
            // followed by 0 to 8, 18x, 145 or 147. A 10-digit entry or one starting 154 fails.
            phoneValid = !(TextUtils.isEmpty(phone) || !phone.matches("^((13[0-9])|(15[0-35-9])|(18[0-9])|(17[0-8])|(147|145))\\d{8}$"));
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public AbstractMvpPresenter createPresenter() {
        return new AppContextPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        Intent intent = getIntent();
        openId2 = intent.getStringExtra("openId");
        // Defaults to 1 when the intent carries no open type.
        openType = intent.getIntExtra("openType", 1);
        nickname = intent.getStringExtra("nickname");
        String headImg = intent.getStringExtra("headimgurl");
        String sex = intent.getStringExtra("sex");

        loadingDialog2 = new LoadingDialog(this);
        loadingDialog2.messageText.setText("登录中...");

        closeIcon = findViewById(R.id.iv_close);
        phoneEdit = findViewById(R.id.et_tel);

        getCodeText = findViewById(R.id.tv_get_code);

        TextView tipText = findViewById(R.id.tv_tip);

        closeIcon.setOnClickListener(this);

        getCodeText.setOnClickListener(this);

        phoneEdit.addTextChangedListener(phoneTextWatcher);

        checkIcon = findViewById(R.id.iv_check);
        checkIcon.setOnClickListener(this);

        userAgreementText = findViewById(R.id.tv_user);

        SpannableString spannableString = new SpannableString("登录即表示同意《示例应用用户协议》和《示例应用隐私政策》");

        UserProtocolSpan userProtocolSpan = new UserProtocolSpan(this);

        // Counting characters, index 7 is the first 《 and 16 its closing 》, so 7 to 17 spans the
        // first title. 18 to 28 spans the second title up to the end of the string.
        spannableString.setSpan(userProtocolSpan, 7, 17, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        PrivacyPolicySpan privacyPolicySpan = new PrivacyPolicySpan(this);

        spannableString.setSpan(privacyPolicySpan, 18, 28, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // LinkMovementMethod is needed for span clicks to fire; the transparent highlight hides
        // the pressed background.
        userAgreementText.setMovementMethod(LinkMovementMethod.getInstance());
        userAgreementText.setText(spannableString);
        userAgreementText.setHighlightColor(getResources().getColor(android.R.color.transparent));

        Context appContext = MyApplication.context;

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_check:
                // Picks the icon from the value before it is toggled, so an unticked box shows the
                // tick.
                checkIcon.setImageResource(agreed ? R.mipmap.untick : R.mipmap.tick);
                agreed = !agreed;
                break;
            case R.id.tv_get_code:
                // Checks the number first, then the agreement, and shows a toast for whichever
                // fails first.
                if (!phoneValid) {
                    ToastUtils.show("号码好像不对哟，检查一下吧~");
                    return;
                }
                if (!agreed) {
                    ToastUtils.show("请阅读和勾选协议~");
                    return;
                }
                String phone = phoneEdit.getText().toString().trim();
                Intent intent = new Intent(getApplicationContext(), VerificationValidCodeActivity.class);
                intent.putExtra("phone", phone);
                // Type 2 and the third-party fields travel with the phone to the verification
                // screen.
                intent.putExtra("type", 2);

                intent.putExtra("openType", openType);
                intent.putExtra("openId", openId2);
                intent.putExtra("nickname", nickname);

                startActivity(intent);
                break;
        }

    }

}
