package app.ui.event;

import android.content.Intent;
import android.view.View;

import com.igexin.sdk.PushManager;
import com.pelvavik.baogu.activity.LogoutHost;
import com.pelvavik.baogu.component.LoginOutDialog;
import com.pelvavik.baogu.new_activity.LoginActivity;
import com.pelvavik.baogu.utils.MyApplication;

import app.common.ActivityCollector;
import app.qq.auth.QqSdkClient;
import app.util.CommonUtils;

import java.util.Objects;

public class LogoutConfirmListener implements View.OnClickListener {
    public final LoginOutDialog dialog;

    public LogoutConfirmListener(LoginOutDialog loginOutDialog) {
        this.dialog = loginOutDialog;
    }

    /**
     * The push alias is unbound while the player id is still set. After that, stored login, token and QQ
     * session are cleared, login opens and every activity finishes.
     */
    public void onClick(View view) {
        // A null listener fails at requireNonNull, and a listener that is not a LogoutHost fails
        // at the cast.
        LogoutHost host = (LogoutHost) this.dialog.callback;
        Objects.requireNonNull(host);
        PushManager.getInstance().unBindAlias(host.activity.context, MyApplication.imageCacheName, false);
        CommonUtils.clearLoginInfo(host.activity.context);
        // The QQ session ends too: the login screen's QQ icon signs in only while no session is valid.
        if (QqSdkClient.instance != null) {
            QqSdkClient.instance.logout();
        }
        MyApplication.deviceId = "";
        host.activity.startActivity(new Intent(host.activity.context, LoginActivity.class));
        ActivityCollector.finishAll();
        this.dialog.dismiss();
    }
}
