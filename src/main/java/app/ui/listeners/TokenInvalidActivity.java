/*
 * Base activity that hides the soft keyboard when a tap lands outside the focused EditText and
 * registers itself with ActivityCollector. It also sets a transparent status bar and portrait
 * orientation. While resumed, it listens for the token_invalid broadcast and shows a single
 * non-cancelable dialog. The dialog's confirm button clears the stored login rows, opens
 * LoginActivity and finishes every collected activity.
 */
package app.ui.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.common.ActivityCollector;
import app.common.DatabaseHelper;

import com.pelvavik.baogu.new_activity.LoginActivity;

import com.orhanobut.logger.Logger;

import androidx.appcompat.app.AppCompatActivity;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * @ClassName: TokenInvalidActivity
 * @description: 弹出登录提示框
 */
public class TokenInvalidActivity extends AppCompatActivity {

  /**
   * Reused across receiver instances, so only one dialog is ever built per activity.
   */
  public AlertDialog loginDialog;

  public TokenInvalidReceiver tokenReceiver;

  public static final int DEFAULT_VALUE = 0;

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
      View v = getCurrentFocus();
      boolean isShouldHideInput = false;
      if (v instanceof EditText) {
        int[] location = {0, 0};
        v.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        // A focused EditText at left 100, top 200, 300 wide and 50 high spans x 100..400 and y
        // 200..250, so a tap at (450, 220) hides the keyboard. The comparisons are strict, so a
        // tap exactly on an edge also counts as outside.
        int bottom = top + v.getHeight();
        int right = left + v.getWidth();
        // 点击位置在输入框之外时收起软键盘
        isShouldHideInput =
          !(ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom);
      }
      if (isShouldHideInput) {
        InputMethodManager imm =
          (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {

          imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
      }

      return super.dispatchTouchEvent(ev);
    }

    // Other actions go to the window first and fall back to onTouchEvent when no view consumes
    // them.
    if (getWindow().superDispatchTouchEvent(ev))

    {
      return true;
    }

    return onTouchEvent(ev);

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Logger.d(getClass().getSimpleName());
    // Registered here and removed in onDestroy, so ActivityCollector.finishAll() can finish this screen.
    ActivityCollector.activities.add(this);
    getWindow().getDecorView().setSystemUiVisibility(
      View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    );
    getWindow().setStatusBarColor(Color.TRANSPARENT);
    // This call replaces the flags set just above, ending with layout-fullscreen and dark
    // status-bar icons; LAYOUT_STABLE is not kept.
    getWindow().getDecorView().setSystemUiVisibility(
      View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    );
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    ActivityCollector.activities.remove(this);
    // Dismissing here keeps a showing dialog from outliving the destroyed activity's window.
    if (loginDialog != null) {

      loginDialog.dismiss();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // This must stay paired with the registration in onResume, because unregistering a receiver
    // that is not registered throws IllegalArgumentException.
    this.unregisterReceiver(tokenReceiver);
  }

  @Override
  public void onResume() {
    super.onResume();
    // A fresh receiver is registered on every resume, so the broadcast reaches this screen only
    // while it is in the foreground.
    tokenReceiver = new TokenInvalidReceiver();
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("com.android.token_invalid");
    this.registerReceiver(tokenReceiver, intentFilter);
  }

  public class TokenInvalidReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

      if (loginDialog == null) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setMessage("牙白！你的账号在其他设备登录了，魔法回路被强制中断！");

        builder.setCancelable(false);

        // 添加"确定"按钮
        builder.setPositiveButton("确定",
          new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
              // Confirming deletes every row of login_info in the encrypted database, then opens
              // the login screen and finishes all activities held by ActivityCollector.
              SQLiteDatabase
                db = new DatabaseHelper(context, "baogu.db", null, 5).getReadableDatabase("YOUR_DB_PASSWORD");

              db.execSQL("delete from login_info");
              db.close();
              startActivity(new Intent(
                context,
                LoginActivity.class
              ));

              ActivityCollector.finishAll();
            }
          }
        );

        // 创建一个AlertDialog对象

        loginDialog = builder.create();
      }

      // The isShowing check keeps repeated broadcasts from showing the same dialog again.
      if (!loginDialog.isShowing()) {

        loginDialog.show();
      }
    }
  }
}
