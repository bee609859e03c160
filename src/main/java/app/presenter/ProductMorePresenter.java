package app.presenter;

import android.app.Activity;

import app.api.ProductRequestHelper;
import app.mvp.presenter.AbstractMvpPresenter;
import app.view.callback.ToggleDialogView;

/**
 * The product "more" dialog's presenter: collect, delete and report go through gameRepo or
 * direct posts.
 */
public class ProductMorePresenter extends AbstractMvpPresenter<ToggleDialogView> {

    public ProductRequestHelper gameRepo = new ProductRequestHelper();

    public ProductMorePresenter(Activity activity) {
        super(activity);
    }
}
