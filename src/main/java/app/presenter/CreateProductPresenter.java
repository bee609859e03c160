/*
 * Presenter for a CreateProductView that holds a ProductRequestHelper and a BasicsApi, both final
 * and created once in the constructor. CreateProductCallback and EditProductCallback route results
 * back through it.
 */
package app.presenter;

import android.app.Activity;

import app.api.BasicsApi;
import app.api.ProductRequestHelper;
import app.mvp.presenter.AbstractMvpPresenter;
import app.view.callback.CreateProductView;

public class CreateProductPresenter extends AbstractMvpPresenter<CreateProductView> {

    public final ProductRequestHelper tradeRepo;

    public final BasicsApi accountRepo;

    public CreateProductPresenter(Activity activity) {
        super(activity);
        tradeRepo = new ProductRequestHelper();
        accountRepo = new BasicsApi();
    }

}
