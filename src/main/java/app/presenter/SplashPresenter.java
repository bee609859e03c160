/*
 * Presenter for a BannerView that creates its BasicsApi and VersionService once in the constructor
 * and starts no requests itself. tradeRepo is final, while infoRepo can be reassigned.
 */
package app.presenter;

import android.app.Activity;

import app.api.BasicsApi;
import app.api.VersionService;
import app.mvp.presenter.AbstractMvpPresenter;
import app.view.callback.BannerView;

public class SplashPresenter extends AbstractMvpPresenter<BannerView> {

    public final BasicsApi tradeRepo;
    public VersionService infoRepo;

    public SplashPresenter(Activity activity) {
        super(activity);
        this.tradeRepo = new BasicsApi();
        infoRepo = new VersionService();
    }

}
