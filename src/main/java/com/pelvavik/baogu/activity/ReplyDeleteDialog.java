/*
 * When delete is pressed, the dialog asks the comment detail presenter's data source to delete the
 * reply. It passes a callback that carries the presenter, the reply id and the position, so the
 * result can be matched back to its row.
 */
package com.pelvavik.baogu.activity;

import android.app.Activity;

import com.pelvavik.baogu.component.CommentDeleteDialog;

import app.presenter.IntPairResponseCallback;
import app.presenter.CommentDetailPresenter;

/**
 * Confirmation dialog for deleting one reply. It keeps the reply id and its adapter position for
 * the result callback.
 */
public class ReplyDeleteDialog extends CommentDeleteDialog {
    public final CommentDetailActivity detailActivity;
    public final int replyId;
    public final int position;

    public ReplyDeleteDialog(CommentDetailActivity activity, Activity context, int replyId, int position) {
        super(context);
        this.detailActivity = activity;
        this.replyId = replyId;
        this.position = position;
    }

    @Override
    public void onDeleteClick() {
        // This cast assumes the detail screen's presenter is a CommentDetailPresenter. Any other
        // presenter throws ClassCastException here.
        CommentDetailPresenter commentDetailPresenter = (CommentDetailPresenter) detailActivity.presenter;
        IntPairResponseCallback callback = new IntPairResponseCallback(commentDetailPresenter, replyId, position);
        commentDetailPresenter.model.dataSource.deleteReply(replyId, callback);
    }

    /**
     * Cancelling sends nothing.
     */
    @Override
    public void onCancelClick() {

    }
}
