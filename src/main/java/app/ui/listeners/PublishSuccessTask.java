/*
 * Runs after a reply to a specific comment is published. It closes the loading dialog and shows a
 * success toast. It then fills the bean with the current time, the raw edit text, type 1 and the
 * replied-to comment id. Finally it posts the bean on the event bus and finishes the reply screen.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.pelvavik.baogu.activity.CommentReplyActivity;
import com.pelvavik.baogu.respondBeans.CommentReplyProductRespond;

import app.common.DateUtils;

public class PublishSuccessTask implements Runnable {

    public final CommentReplyActivity activity;

    public final CommentReplyProductRespond respond;

    public PublishSuccessTask(CommentReplyActivity activity, CommentReplyProductRespond respond) {
        this.activity = activity;
        this.respond = respond;
    }

    @Override
    public void run() {
        CommentReplyActivity.dismissLoading(activity);
        Toast.makeText(activity.getApplicationContext(), "发布成功", Toast.LENGTH_SHORT).show();
        respond.setCommentDate(DateUtils.now());
        respond.setContent(activity.commentEditText.getText().toString());
        // Type 1 goes with the replyCommentId set next; PublishReplyTask sets 0 and sets no
        // comment id.
        respond.setType(1);
        respond.setReplyCommentId(activity.commentId);
        app.event.EventBusUtils.post(respond);
        activity.finish();
    }
}
