/*
 * Receives the QbSdk pre-init callbacks. It only logs whether view initialization finished and
 * ignores its constructor argument.
 */
package app.common;

import android.util.Log;

import com.pelvavik.baogu.utils.MyApplication;
import com.tencent.smtt.sdk.QbSdk;

public class WebInitCallback implements QbSdk.PreInitCallback {
  public WebInitCallback(MyApplication myApplication) {
  }

  @Override
  public void onCoreInitFinished() {
  }

  @Override
  public void onViewInitFinished(boolean b) {
    Log.d("app", " onViewInitFinished is " + b);
  }
}
