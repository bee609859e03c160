/*
 * Lets the user turn five notification switches on or off. onCreate binds the switches, registers
 * this activity as their listener and requests the current values. showNotifySwitch applies those
 * values and then clears the initializing flag. After that, each user toggle in onCheckedChanged
 * posts the switch name and the new value, and toggleLoading shows a toast only when an update
 * fails.
 */
package com.pelvavik.baogu.new_activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.NotifySwitchInfo;

import app.util.CommonUtils;
import app.api.NotifySwitchCallback;
import app.ui.listeners.BaseActivity;
import app.network.ResponseHandler;
import app.presenter.PushSettingPresenter;
import app.main.core.presenter.NotifySwitchLoadCallback;
import app.main.core.presenter.NotifySwitchUpdateCallback;
import app.view.callback.NotifySwitchView;
import app.mvp.presenter.AbstractMvpPresenter;
import okhttp3.FormBody;

public class PushSettingActivity extends BaseActivity implements NotifySwitchView, CompoundButton.OnCheckedChangeListener {
    @SuppressLint("UseSwitchCompatOrMaterialCode")
    public Switch productSwitch;
    @SuppressLint("UseSwitchCompatOrMaterialCode")
    public Switch sharesSwitch;
    @SuppressLint("UseSwitchCompatOrMaterialCode")
    public Switch tradeSwitch;
    @SuppressLint("UseSwitchCompatOrMaterialCode")
    public Switch noticeSwitch;
    @SuppressLint("UseSwitchCompatOrMaterialCode")
    public Switch messageSwitch;
    /**
     * Stays true until showNotifySwitch runs, so the setChecked calls there, which also fire
     * onCheckedChanged, send no update requests.
     */
    public boolean initializing = true;

    @Override
    public AbstractMvpPresenter createPresenter() {
        return new PushSettingPresenter(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Returning early here means toggles made before the server values arrive are not sent.
        if (initializing) return;
        // The value sent is 1 for checked and 2 for unchecked, which is the inverse of the == 1
        // check used when loading.
        int value = 0;
        StringBuilder stringBuilder = new StringBuilder();
        switch (buttonView.getId()) {
            case R.id.sw_product:
                // 新产品通知
                stringBuilder.append("productSwitch");
                value = productSwitch.isChecked() ? 1 : 2;
                break;
            case R.id.sw_stock:
                // 个股动态通知
                stringBuilder.append("sharesSwitch");
                value = sharesSwitch.isChecked() ? 1 : 2;
                break;
            case R.id.sw_trade:
                // 交易通知
                stringBuilder.append("transSwitch");
                value = tradeSwitch.isChecked() ? 1 : 2;
                break;
            case R.id.sw_notice:
                // 系统通知
                stringBuilder.append("noticeSwitch");
                value = noticeSwitch.isChecked() ? 1 : 2;
                break;
            case R.id.sw_message:
                // 私信通知
                stringBuilder.append("messageSwitch");
                value = messageSwitch.isChecked() ? 1 : 2;
                break;
        }
        // An unrecognised view id leaves the builder empty, and no request is sent.
        if (!TextUtils.isEmpty(stringBuilder.toString())) {
            PushSettingPresenter pushSettingPresenter = (PushSettingPresenter) presenter;
            String switchName = stringBuilder.toString();
            NotifySwitchUpdateCallback updateCallback = new NotifySwitchUpdateCallback(pushSettingPresenter);
            FormBody.Builder formBuilder = new FormBody.Builder();
            formBuilder.add("switchName", switchName);
            formBuilder.add("switchVal", String.valueOf(value));
            // The request carries only the one switch that changed, using the server's field name,
            // not all five switches.
            CommonUtils.httpPost("https://api.service.example/api/member/rest/biz/updataNotifySwitch", formBuilder.build(),
                    new ResponseHandler(pushSettingPresenter, updateCallback));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_setting);
        // 新产品
        productSwitch = findViewById(R.id.sw_product);
        // 个股动态通知
        sharesSwitch = findViewById(R.id.sw_stock);
        // 交易通知
        tradeSwitch = findViewById(R.id.sw_trade);
        // 系统通知
        noticeSwitch = findViewById(R.id.sw_notice);
        // 私信通知
        messageSwitch = findViewById(R.id.sw_message);
        // Listeners are registered before the load request, which is why the initializing guard is
        // needed when the loaded values are applied.
        productSwitch.setOnCheckedChangeListener(this);
        sharesSwitch.setOnCheckedChangeListener(this);
        tradeSwitch.setOnCheckedChangeListener(this);
        noticeSwitch.setOnCheckedChangeListener(this);
        messageSwitch.setOnCheckedChangeListener(this);
        // 获取通知开关状态
        PushSettingPresenter pushSettingPresenter = (PushSettingPresenter) presenter;
        NotifySwitchLoadCallback loadCallback = new NotifySwitchLoadCallback(pushSettingPresenter);
        // The current switch states are fetched once, in onCreate; the result reaches
        // showNotifySwitch through the presenter's load callback.
        CommonUtils.httpGet("https://api.service.example/api/member/rest/biz/getMemberNotifySwitch",
                new NotifySwitchCallback(pushSettingPresenter.userRepo, pushSettingPresenter, loadCallback));
    }

    @Override
    public void showNotifySwitch(NotifySwitchInfo notifySwitchInfo) {
        if (notifySwitchInfo != null) {
            // Each switch is on only when its server value is exactly 1.
            productSwitch.setChecked(notifySwitchInfo.getProductSwitch() == 1);
            sharesSwitch.setChecked(notifySwitchInfo.getSharesSwitch() == 1);
            tradeSwitch.setChecked(notifySwitchInfo.getTransSwitch() == 1);
            noticeSwitch.setChecked(notifySwitchInfo.getNoticeSwitch() == 1);
            messageSwitch.setChecked(notifySwitchInfo.getMessageSwitch() == 1);
        }
        // Cleared even when notifySwitchInfo is null, so later toggles are sent even though the
        // switches keep their layout defaults.
        initializing = false;
    }

    @Override
    public void toggleLoading(boolean success, String message, String... objects) {
        // On failure only the message is shown; the switch keeps the state the user set.
        if (!success) {
            ToastUtils.show(message);
        }

    }
}
