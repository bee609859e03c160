/*
 * Declares six callbacks over AppMvpView; showWallet shares its signature with MyAccountView,
 * WalletAmountView and CompanySharesView, so one method serves any of them.
 */
package app.view.callback;

import app.mvp.presenter.AppMvpView;
import com.pelvavik.baogu.entity.ExchangeNumBean;
import com.pelvavik.baogu.entity.WalletBean;

import java.util.List;

public interface WalletExchangeView extends AppMvpView {
    void showWallet(WalletBean walletBean);

    void showWalletTip(String msg);

    void showWalletMessage(String msg);

    void showWalletError(String error);

    void showExchangeNums(List<ExchangeNumBean> exchangeNumBeans);

    void showWalletEmpty();
}
