/*
 * Starts a reply to a reply on tap, handing the reply's id and replier name to the adapter's
 * CommentDetailActivity.
 */
package app.ui.adapter;

import android.view.View;

import com.pelvavik.baogu.activity.CommentDetailActivity;
import com.pelvavik.baogu.adapter.CommentDetailAdapt;
import com.pelvavik.baogu.respondBeans.CommentReplyList;

public class ReplyToReplyClickListener implements View.OnClickListener {

    public final CommentDetailAdapt adapter;
    public final CommentReplyList reply;

    public ReplyToReplyClickListener(CommentDetailAdapt adapter, CommentReplyList reply) {

        this.adapter = adapter;
        this.reply = reply;
    }

    @Override
    public void onClick(View v) {
        CommentDetailActivity activity = (CommentDetailActivity) adapter.clickListener;
        // The id goes through its string form to an int; a value outside the int range throws
        // NumberFormatException.
        activity.startCommentReply(Integer.parseInt(String.valueOf(reply.getId())), reply.getReplyerName());
    }
}
