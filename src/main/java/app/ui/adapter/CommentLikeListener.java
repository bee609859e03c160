/*
 * On tap, asks the comment detail presenter's model to like one reply, and hands the result to a
 * PlayerLikeCallback that holds the presenter and the comment id. The presenter is reached through
 * the adapter's click listener, which is cast to the activity.
 */
package app.ui.adapter;

import android.view.View;

import app.presenter.PlayerLikeCallback;
import app.presenter.CommentDetailPresenter;

import com.pelvavik.baogu.activity.CommentDetailActivity;
import com.pelvavik.baogu.adapter.CommentDetailAdapt;
import com.pelvavik.baogu.respondBeans.CommentReplyList;

public class CommentLikeListener implements View.OnClickListener{
    private final CommentDetailAdapt adapter;
    private final CommentReplyList reply;

    public CommentLikeListener(CommentDetailAdapt adapter, CommentReplyList reply) {
        this.adapter = adapter;
        this.reply = reply;
    }

    @Override
    public void onClick(View v) {
        // Any non-zero commentLike value makes the tap do nothing, so no request is sent.
        if (reply.getCommentLike() != 0) return;
        PlaceholderListener placeholderListener = adapter.clickListener;
        CommentReplyList entity = reply;
        // The adapter's click listener must be a CommentDetailActivity whose presenter is a
        // CommentDetailPresenter, or these casts throw.
        CommentDetailPresenter basePresenter = (CommentDetailPresenter) ((CommentDetailActivity) placeholderListener).presenter;
        // The numeric id becomes a string because both the model call and the callback take it in
        // that form.
        String commentId = String.valueOf(entity.getId());
        reply.getPlayerId();
        basePresenter.model.likeComment(commentId, new PlayerLikeCallback(basePresenter, commentId));
    }
}
