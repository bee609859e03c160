/*
 * Handles a tap on a first-level comment by sending a thumb request for it. The adapter's listener
 * is taken as a CommentDetailActivity, whose presenter's comment repository makes the call and
 * reports to a CommentLikeCallback built on that same presenter and comment bean.
 */
package app.ui.adapter;

import android.view.View;

import com.pelvavik.baogu.adapter.CommentFirstLevelAdapter;
import com.pelvavik.baogu.entity.CommentFirstLevelBean;
import com.pelvavik.baogu.new_activity.CommentDetailActivity;

import app.presenter.CommentLikeCallback;
import app.presenter.CommentListPresenter;

public class CommentRemoveClickListener implements View.OnClickListener {
    public CommentRemoveClickListener(CommentFirstLevelAdapter adapter, CommentFirstLevelBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    public final CommentFirstLevelAdapter adapter;
    public final CommentFirstLevelBean bean;

    @Override
    public void onClick(View v) {
        // With no listener set, the tap does nothing.
        if (adapter.listener != null) {
            CommentDetailActivity host = (CommentDetailActivity) adapter.listener;
            CommentListPresenter presenter = (CommentListPresenter) host.presenter;
            presenter.commentRepo.thumbComment(bean.getId(), new CommentLikeCallback(presenter, bean));
        }
    }
}
