/*
 * Declares eight callbacks over AppMvpView: two beans, two strings, a boolean, an int, a double
 * and a loading toggle.
 */
package app.view.callback;

import app.mvp.presenter.AppMvpView;
import com.pelvavik.baogu.entity.CompanyByProductInfo;
import com.pelvavik.baogu.entity.ProductDetailInfo;

public interface ProductDetailView extends AppMvpView {
    void showProductDetail(ProductDetailInfo productDetailRespond);

    void showProductMessage(String msg);

    void showProductError(String error);

    /**
     * setFavorite and showProductCount take primitives, so the favorite state and the count arrive
     * in separate calls and neither can be null.
     */
    void setFavorite(boolean isFavorite);

    void showProductCount(int favoritedCount);

    void showPrice(double price);

    void showCompanyByProduct(CompanyByProductInfo data);

    void toggleLoading(boolean what, String msg, String...param);
}
