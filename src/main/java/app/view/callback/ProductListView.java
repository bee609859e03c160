/*
 * Declares two callbacks over AppMvpView: products for an index with an isRefresh flag, and an
 * error message.
 */
package app.view.callback;

import app.mvp.presenter.AppMvpView;
import com.pelvavik.baogu.entity.Product;

import java.util.List;

public interface ProductListView extends AppMvpView {
    void showProducts(int index, List<Product> productList, boolean isRefresh);

    void showProductListError(String message);
}
