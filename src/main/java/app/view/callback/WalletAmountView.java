/*
 * Declares three callbacks over AppMvpView: a wallet bean, a text with an int position, and the
 * varargs loading toggle.
 */
package app.view.callback;

import app.mvp.presenter.AppMvpView;
import com.pelvavik.baogu.entity.WalletBean;

public interface WalletAmountView extends AppMvpView {
    void showWallet(WalletBean data);

    void showAmount(String text, int pos);

    void toggleLoading(boolean what, String msg, String...param);
}
