package app.presenter;

import android.content.Context;

import app.api.SharesApi;
import app.mvp.presenter.AbstractMvpPresenter;
import app.view.callback.EmptyStateView;

/**
 * Presenter used by StatusCallback2. Its Context supplies the network error text.
 */
public class SettingsPresenter2 extends AbstractMvpPresenter<EmptyStateView> {
    public SharesApi walletRepo;
    public Context context;

    public SettingsPresenter2(Context c) {
        context=c;
        walletRepo = new SharesApi();
    }
}
