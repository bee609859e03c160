/*
 * On tap, asks CommentDetailActivity to start a reply aimed at this reply, passing the reply's id
 * and the replier's name.
 */
package app.ui.adapter;

import android.view.View;

import com.pelvavik.baogu.activity.CommentDetailActivity;
import com.pelvavik.baogu.adapter.CommentDetailAdapt;
import com.pelvavik.baogu.respondBeans.CommentReplyList;

public class ReplyClickListener implements View.OnClickListener {
    private final CommentDetailAdapt adapter;
    private final CommentReplyList reply;

    public ReplyClickListener(CommentDetailAdapt adapter, CommentReplyList reply) {
        this.adapter = adapter;
        this.reply = reply;
    }

    @Override
    public void onClick(View v) {
        PlaceholderListener placeholderListener = adapter.clickListener;
        CommentReplyList entity = reply;
        // The adapter's click listener must be the CommentDetailActivity, or this cast throws
        // ClassCastException.
        CommentDetailActivity commentDetailActivity = (CommentDetailActivity) placeholderListener;
        // The id is turned into text and then parsed as an int, so an id outside the int range
        // throws NumberFormatException.
        commentDetailActivity.startCommentReply(Integer.parseInt(String.valueOf(entity.getId())), entity.getReplyerName());
    }
}
