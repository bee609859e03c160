package app.ui.listeners;

import android.util.Log;
import android.widget.CompoundButton;

import com.pelvavik.baogu.activity.SettingActivity;
import com.pelvavik.baogu.utils.MyApplication;

import compat.ui.base.CompatDelegate;

import java.lang.ref.WeakReference;

public class NightModeListener implements CompoundButton.OnCheckedChangeListener {

  public final SettingActivity activity;

  public NightModeListener(SettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

    // Checked gives mode 2 and unchecked gives 1. Only values -1 to 3 are accepted.
    activity.dayNightView.setText(b ? "切换普通模式" : "切换夜间模式");

    MyApplication.debugMode = b;

    int mode;
    if (b) {

      mode = 2;
    } else {

      mode = 1;
    }

    if (mode != -1 && mode != 0 && mode != 1 && mode != 2 && mode != 3) {
      Log.d("AppCompatDelegate", "setDefaultNightMode() called with an unknown mode");
    } else if (CompatDelegate.defaultNightMode != mode) {
      CompatDelegate.defaultNightMode = mode;
      // 通知所有仍存活的 delegate 重新应用日夜模式
      synchronized (CompatDelegate.delegatesLock) {
        for (WeakReference<CompatDelegate> reference : CompatDelegate.delegates) {
          CompatDelegate delegate = reference.get();
          if (delegate != null) {
            delegate.applyDayNight();
          }
        }
      }
    }
  }
}
