/*
 * Opens a delete dialog for one comment reply when its options control is tapped, passing the same
 * activity as both of the dialog's first two arguments, plus the reply's id and its comment-reply
 * id.
 */
package app.ui.adapter;

import android.view.View;

import com.pelvavik.baogu.activity.CommentDetailActivity;
import com.pelvavik.baogu.activity.ReplyDeleteDialog;
import com.pelvavik.baogu.adapter.CommentDetailAdapt;
import com.pelvavik.baogu.respondBeans.CommentReplyList;

public class CommentOptionsClickListener implements View.OnClickListener {

    public final CommentDetailAdapt adapter;
    public final CommentReplyList reply;

    public CommentOptionsClickListener(CommentDetailAdapt adapter, CommentReplyList reply) {
        this.adapter = adapter;
        this.reply = reply;
    }

    @Override
    public void onClick(View v) {
        // Tap version of ReplyLongClickListener. The adapter's clickListener must be a
        // CommentDetailActivity, or the cast throws ClassCastException.
        CommentDetailActivity activity = (CommentDetailActivity) adapter.clickListener;
        // Both ids come from the reply captured when this listener was created, not from the
        // tapped view.
        new ReplyDeleteDialog(activity, activity, reply.getId(), reply.getCommentReplyId()).show();
    }
}
