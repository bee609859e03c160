// Stand-in for the QQ Connect SDK's QzoneShare: share state and the activity launch helpers the in-tree client uses.
package com.tencent.connect.share;

import android.app.Activity;
import android.content.Intent;

import com.tencent.open.utils.Global;
import com.tencent.connect.auth.QQToken;

public class QzoneShare {
    public final QQToken token;
    public String shareType;
    public boolean needTitle = true;
    public boolean needImage;

    public QzoneShare(QQToken token) { this.token = token; }

    public boolean hasActivityForIntent(Intent intent) {
        return !Global.getContext().getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    public void startShareActivity(Activity activity, Intent intent, int requestCode) { activity.startActivityForResult(intent, requestCode); }

    public void startShareActivityForResult(Activity activity, int requestCode, Intent intent, boolean newTask) {
        if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The page offering the QQ download; the suffix is appended to it. */
    public String getDownloadUrl(String suffix) { return "https://im.qq.com/" + suffix; }
}
