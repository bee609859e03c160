// Stand-in for the QQ Connect SDK's QzoneShare: share state and the activity launch helpers the in-tree client uses.
package app.qq.connect.share;

import android.app.Activity;
import android.content.Intent;

import app.platform.core.context.AppContext;
import app.qq.connect.auth.QqToken;

public class QzoneShare {
    public final QqToken token;
    public String shareType;
    public boolean needTitle = true;
    public boolean needImage;

    public QzoneShare(QqToken token) { this.token = token; }

    public boolean hasActivityForIntent(Intent intent) {
        return !AppContext.getContext().getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    public void startShareActivity(Activity activity, Intent intent, int requestCode) { activity.startActivityForResult(intent, requestCode); }

    public void startShareActivityForResult(Activity activity, int requestCode, Intent intent, boolean newTask) {
        if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The page offering the QQ download; the suffix is appended to it. */
    public String getDownloadUrl(String suffix) { return "https://im.qq.com/" + suffix; }
}
