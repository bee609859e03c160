package app.presenter;

import android.app.Activity;

import app.api.WalletApi;
import app.mvp.presenter.AbstractMvpPresenter;
import app.view.callback.HeadFrameSettingView;

/**
 * Presenter for a HeadFrameSettingView that only creates a WalletApi and starts no requests of its own.
 */
public class HeadFrameSettingPresenter extends AbstractMvpPresenter<HeadFrameSettingView> {

    public WalletApi companyModel = new WalletApi();

    public HeadFrameSettingPresenter(Activity activity) {
        super(activity);
    }

}
