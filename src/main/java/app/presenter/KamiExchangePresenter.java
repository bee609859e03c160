/*
 * Presenter for a WalletAmountView holding one WalletApi; ResultCallback forwards results to its
 * view's toggleLoading.
 */
package app.presenter;

import android.app.Activity;

import app.api.WalletApi;
import app.mvp.presenter.AbstractMvpPresenter;
import app.view.callback.WalletAmountView;

public class KamiExchangePresenter extends AbstractMvpPresenter<WalletAmountView> {

    public WalletApi model;

    public KamiExchangePresenter(Activity activity) {
        super(activity);
        this.model = new WalletApi();
    }
}
