/*
 * Declares eleven callbacks over AppMvpView: five take a single String, and the other six deliver
 * a balance, a long time, a wallet, or order and stock beans.
 */
package app.view.callback;

import app.mvp.presenter.AppMvpView;
import com.pelvavik.baogu.entity.MyStockTotalValueBean;
import com.pelvavik.baogu.entity.MyTradOrder;
import com.pelvavik.baogu.entity.MyTradOrdersBean;
import com.pelvavik.baogu.entity.WalletBean;

public interface MyAccountView extends AppMvpView {
    void showBalance(double balance);

    void showAccountTip(String msg);

    void showAccountMessage(String msg);

    /**
     * Same signature as AccountBaseView.showAccountNotice, so a class implementing both views
     * satisfies both with one method.
     */
    void showAccountNotice(String msg);

    void showAccountWarning(String msg);

    void showAccountError(String error);

    void showAccountTime(long time);

    void showWallet(WalletBean wallet);

    void showTradOrder(MyTradOrder response);

    void showStockTotalValue(MyStockTotalValueBean response);

    void showTradOrders(MyTradOrdersBean data, boolean isRefresh);
}
