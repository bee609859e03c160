/*
 * Opens the reply options dialog on a long press of a reply row in the comment detail list, built
 * with the adapter's CommentDetailActivity.
 */
package app.ui.adapter;

import android.view.View;

import com.pelvavik.baogu.activity.CommentDetailActivity;
import com.pelvavik.baogu.activity.ReplyDeleteDialog;
import com.pelvavik.baogu.adapter.CommentDetailAdapt;
import com.pelvavik.baogu.respondBeans.CommentReplyList;

public class ReplyLongClickListener implements View.OnLongClickListener {

    public final CommentDetailAdapt adapter;
    public final CommentReplyList reply;

    public ReplyLongClickListener(CommentDetailAdapt adapter, CommentReplyList reply) {

        this.adapter = adapter;
        this.reply = reply;
    }

    @Override
    public boolean onLongClick(View v) {

        CommentDetailActivity activity = (CommentDetailActivity) adapter.clickListener;
        // Opens the same options dialog as CommentOptionsClickListener, passing both the reply id
        // and its comment-reply id.
        new ReplyDeleteDialog(activity, activity, reply.getId(), reply.getCommentReplyId()).show();
        // Returning false leaves the long press unconsumed, so the view may still deliver a click
        // when the finger lifts.
        return false;
    }
}
