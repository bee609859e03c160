/*
 * Runnable for a failed reply post: it closes the loading dialog and shows a short "publish
 * failed" toast, but unlike PublishFailTask it does not finish the screen.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.pelvavik.baogu.activity.CommentReplyActivity;

public class CommentReplyFailTask implements Runnable {

    public final CommentReplyActivity activity;

    public CommentReplyFailTask(CommentReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CommentReplyActivity.dismissLoading(activity);
        Toast.makeText(activity.getApplicationContext(), "发布失败", Toast.LENGTH_SHORT).show();
    }
}
