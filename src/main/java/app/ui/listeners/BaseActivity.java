/*
 * Gives the app's screens a shared base on top of the MVP view base. On create it adds itself to
 * ActivityCollector's list, draws content under a transparent status bar and locks portrait, and
 * on destroy it leaves that list. Between onResume and onPause it holds a receiver for the
 * token-invalid action; that receiver builds one non-cancelable dialog whose confirm logs out,
 * opens the login screen and calls ActivityCollector.finishAll. Activity results are also passed
 * on to every attached fragment.
 */
package app.ui.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.new_activity.LoginActivity;

import app.common.ActivityCollector;
import com.orhanobut.logger.Logger;
import app.mvp.presenter.AbstractMvpPresenter;
import app.mvp.presenter.MvpViewBase;
import app.util.CommonUtils;

import java.util.List;

public abstract class BaseActivity<T extends AbstractMvpPresenter> extends MvpViewBase<T> {

    /**
     * Built on the first token-invalid broadcast and reused after that, so repeated broadcasts
     * share one dialog; onDestroy dismisses it.
     */
    public AlertDialog loginDialog;
    public static final int DEFAULT_VALUE = 0;

    public int pageIndex = 1;

    public int pageSize = 10;

    public int pageOffset;

    /**
     * A new instance is made on every onResume and unregistered in onPause, so it is registered
     * only while the activity is resumed.
     */
    public BaseActivity<T>.TokenInvalidReceiver tokenReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d(getClass().getSimpleName());
        // The entry stays in the shared list until onDestroy removes it, and finishAll in the
        // token dialog works on that list.
        ActivityCollector.activities.add(this);
        // 让应用的主题内容占用系统状态栏的空间
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // 设置状态栏颜色为透明
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // 内容延伸到状态栏下，并使用深色状态栏图标
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityCollector.activities.remove(this);
        // Dismissing here keeps the dialog's window from outliving the destroyed activity.
        if (loginDialog != null) {
            loginDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every added fragment gets the same request and result codes, so each fragment has to
        // check requestCode itself.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (!fragments.isEmpty()) {
            for (Fragment fragment : fragments) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so token broadcasts sent while paused are not
        // received.
        unregisterReceiver(tokenReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        tokenReceiver = new TokenInvalidReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.android.token_invalid");
        // From API 33 the export flag can be given, and RECEIVER_NOT_EXPORTED keeps broadcasts
        // from other apps out; older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(tokenReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(tokenReceiver, intentFilter);
        }
    }

    @Override
    public void showToast2(String message) {
        // Posting to the main thread lets callers on background threads, such as network
        // callbacks, show a toast.
        runOnUiThread(() -> ToastUtils.show(message));
    }

    /**
     * An inner class, so it can use the outer activity's loginDialog and startActivity.
     */
    public class TokenInvalidReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (loginDialog == null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("牙白！你的账号在其他设备登录了，魔法回路被强制中断！");
                builder.setCancelable(false);
                DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Order on confirm: clear the login state, start the login screen, then
                        // finish the collected activities.
                        CommonUtils.logout(context);
                        startActivity(new Intent(context, LoginActivity.class));
                        ActivityCollector.finishAll();
                    }
                };
                builder.setPositiveButton("确定", okListener);
                loginDialog = builder.create();
            }
            // Stops the same dialog from being shown twice when the broadcast repeats while it is
            // still up.
            if (!loginDialog.isShowing())
                loginDialog.show();
        }
    }
}
