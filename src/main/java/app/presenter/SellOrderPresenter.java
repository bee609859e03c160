package app.presenter;

import android.content.Context;

import app.api.SharesApi;
import app.mvp.presenter.AbstractMvpPresenter;
import app.view.callback.EmptyStateView;

/**
 * Presenter used by SellOrderCallback. Its Context supplies the network error text.
 */
public class SellOrderPresenter extends AbstractMvpPresenter<EmptyStateView> {
    public SharesApi walletRepo;
    public Context context;

    public SellOrderPresenter(Context c) {
        context=c;
        walletRepo = new SharesApi();
    }
}
