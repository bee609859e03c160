/*
 * Likes a reply in the comment detail list on tap. The request goes through the activity
 * presenter's model, and a PlayerLikeCallback built from the presenter and the reply's id handles
 * the answer.
 */
package app.ui.adapter;

import android.view.View;

import com.pelvavik.baogu.activity.CommentDetailActivity;
import com.pelvavik.baogu.adapter.CommentDetailAdapt;
import com.pelvavik.baogu.respondBeans.CommentReplyList;

import app.presenter.PlayerLikeCallback;
import app.presenter.CommentDetailPresenter;

public class ReplyLikeClickListener implements View.OnClickListener {

    public final CommentDetailAdapt adapter;
    public final CommentReplyList reply;

    public ReplyLikeClickListener(CommentDetailAdapt adapter, CommentReplyList reply) {

        this.adapter = adapter;
        this.reply = reply;
    }

    @Override
    public void onClick(View v) {
        // A reply with any commentLike other than 0 counts as already liked, and the tap is
        // ignored.
        if (reply.getCommentLike()!=0)
            return;
        // The adapter's clickListener must be a CommentDetailActivity, and its presenter must be a
        // CommentDetailPresenter. Otherwise one of the casts throws ClassCastException.
        CommentDetailActivity activity = (CommentDetailActivity) adapter.clickListener;
        String commentId = String.valueOf(reply.getId());
        String.valueOf(reply.getPlayerId());
        CommentDetailPresenter presenter = (CommentDetailPresenter) activity.presenter;
        presenter.model.likeComment(commentId, new PlayerLikeCallback(presenter, commentId));
    }
}
