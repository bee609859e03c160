/*
 * Presenter for a CommentMoreView that only creates a ProductRequestHelper at construction and
 * issues no requests of its own.
 */
package app.presenter;

import android.app.Activity;

import app.api.ProductRequestHelper;
import app.mvp.presenter.AbstractMvpPresenter;
import app.view.callback.CommentMoreView;

public class CommentMorePresenter extends AbstractMvpPresenter<CommentMoreView> {

    public ProductRequestHelper gameRepo;

    public CommentMorePresenter(Activity activity) {
        super(activity);
        gameRepo = new ProductRequestHelper();
    }

}
