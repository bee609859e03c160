package app.presenter;

import android.content.Context;

import app.api.PlayerCommentHelper;
import app.mvp.presenter.AbstractMvpPresenter;
import app.view.callback.CommentDetailView;

public class StockPresenter extends AbstractMvpPresenter<CommentDetailView> {
    public PlayerCommentHelper model;

    public StockPresenter(Context context) {
        model = new PlayerCommentHelper();
    }

}
