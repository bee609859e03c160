/*
 * Runnable for a failed publish: it closes the loading dialog, finishes the reply screen and then
 * shows a "publish failed" toast through the application context, which outlives the finished
 * activity.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.pelvavik.baogu.activity.CommentReplyActivity;

public class PublishFailTask implements Runnable {

    public final CommentReplyActivity activity;

    public PublishFailTask(CommentReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CommentReplyActivity.dismissLoading(activity);
        activity.finish();
        Toast.makeText(activity.getApplicationContext(), "发布失败", Toast.LENGTH_SHORT).show();
    }
}
