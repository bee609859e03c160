/*
 * Presenter for the comment detail view that creates its own comment helper model and keeps no
 * reference to the context it receives.
 */
package app.presenter;

import android.content.Context;

import app.api.PlayerCommentHelper;
import app.mvp.presenter.AbstractMvpPresenter;
import app.view.callback.CommentDetailView;

public class CommentDetailPresenter extends AbstractMvpPresenter<CommentDetailView> {
    public PlayerCommentHelper model;

    public CommentDetailPresenter(Context context) {
        model = new PlayerCommentHelper();
    }

}
