package app.presenter;

import android.app.Activity;

import app.api.ProductRequestHelper;
import app.mvp.presenter.AbstractMvpPresenter;
import app.view.callback.FlagView;

public class CommentMorePresenter extends AbstractMvpPresenter<FlagView> {

    public ProductRequestHelper gameRepo;

    public CommentMorePresenter(Activity activity) {
        super(activity);
        gameRepo = new ProductRequestHelper();
    }

}
