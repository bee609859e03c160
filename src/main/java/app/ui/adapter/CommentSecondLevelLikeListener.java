/*
 * Handles a tap on a second-level reply by asking the comment repository to thumb that reply. The
 * callback is a CommentReplyLikeCallback that carries the presenter, the parent first-level bean
 * and the reply. The presenter is reached through the first-level adapter's listener, and with no
 * listener set the tap is ignored.
 */
package app.ui.adapter;

import com.pelvavik.baogu.adapter.CommentFirstLevelAdapter;
import com.pelvavik.baogu.adapter.CommentSecondLevelAdapter;
import com.pelvavik.baogu.entity.CommentFirstLevelBean;
import com.pelvavik.baogu.entity.CommentSecondLevelBean;
import com.pelvavik.baogu.new_activity.CommentDetailActivity;

import app.presenter.CommentListPresenter;
import app.presenter.CommentReplyLikeCallback;

public class CommentSecondLevelLikeListener implements CommentSecondLevelAdapter.CommentListener {

    public final CommentFirstLevelAdapter adapter;
    public final CommentFirstLevelBean bean;

    public CommentSecondLevelLikeListener(CommentFirstLevelAdapter adapter, CommentFirstLevelBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onCommentClick(CommentSecondLevelBean subComment) {
        CommentFirstLevelAdapter.ReplyListener listener = adapter.listener;
        if (listener != null) {
            // There are two casts here: the listener must be a CommentDetailActivity and its
            // presenter a CommentListPresenter, or a ClassCastException is thrown.
            CommentListPresenter presenter = (CommentListPresenter) ((CommentDetailActivity) listener).presenter;
            presenter.commentRepo.thumbComment(subComment.getId(), new CommentReplyLikeCallback(presenter, bean, subComment));
        }
    }
}
