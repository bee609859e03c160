/*
 * Holds the activity as context, plus WalletApi and SharesApi instances, for a ListStateView
 * screen; context supplies BuyOrderCallback's error text.
 */
package app.presenter;

import android.app.Activity;
import android.content.Context;

import app.api.WalletApi;
import app.api.SharesApi;
import app.mvp.presenter.AbstractMvpPresenter;
import app.view.callback.ListStateView;

public class BuyOrderPresenter extends AbstractMvpPresenter<ListStateView> {

    public Context context;

    public WalletApi walletApi = new WalletApi();

    public BuyOrderPresenter(Activity activity) {
        super(activity);
        this.context = activity;
        sharesApi = new SharesApi();
    }

    public SharesApi sharesApi;

}
