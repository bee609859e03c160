/*
 * Extends AccountBaseView rather than AppMvpView directly, so an implementer supplies these six
 * callbacks plus AccountBaseView's five.
 */
package app.view.callback;

import com.pelvavik.baogu.entity.CompanyDetailBean;
import com.pelvavik.baogu.entity.CurrentStockHoldNumBean;
import com.pelvavik.baogu.entity.WalletBean;

public interface CompanyDetailView extends AccountBaseView {
    void showCompanyDetail(CompanyDetailBean response);

    void showCompanyDetailTip(String msg);

    void showCompanyDetailError(String error);

    void showHoldNumber(CurrentStockHoldNumBean response);

    void showHoldError(String error);

    /**
     * Named apart from the showWallet(WalletBean) methods of other views, so a class implementing
     * both needs two separate methods.
     */
    void showCompanyWallet(WalletBean response);
}
