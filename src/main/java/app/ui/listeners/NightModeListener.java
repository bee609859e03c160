/*
 * Reacts to the night-mode switch on the settings screen by relabelling its text view, copying the
 * checked state into MyApplication.debugMode and setting the app-wide default night mode.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import com.pelvavik.baogu.activity.SettingActivity;
import com.pelvavik.baogu.utils.MyApplication;

import androidx.appcompat.app.AppCompatDelegate;

public class NightModeListener implements CompoundButton.OnCheckedChangeListener {

  public final SettingActivity activity;

  public NightModeListener(SettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

    activity.dayNightView.setText(b ? "切换普通模式" : "切换夜间模式");

    MyApplication.debugMode = b;

    int mode;
    if (b) {

      // 2 and 1 are AppCompatDelegate's MODE_NIGHT_YES and MODE_NIGHT_NO, so checked forces night
      // and unchecked forces day.
      mode = 2;
    } else {

      mode = 1;
    }

    // 通知所有仍存活的 delegate 重新应用日夜模式
    AppCompatDelegate.setDefaultNightMode(mode);
  }
}
