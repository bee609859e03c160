/*
 * Fetches one page of asset details for a given type and hands the result to the attached view on
 * the UI thread. The query string is built from the three arguments. AssetsDetailCallback receives
 * the reply together with the wallet repository, this presenter and an AssetsTypeCallback. That
 * callback's onResult posts the result to the activity's UI thread.
 */
package app.presenter;

import android.app.Activity;

import com.pelvavik.baogu.entity.AssetsDetailBean;

import java.util.Locale;
import java.util.Objects;

import app.api.AssetsDetailCallback;
import app.api.AssetsTypeCallback;
import app.api.WalletApi;
import app.mvp.presenter.AbstractMvpPresenter;
import app.view.callback.AssetsDetailView;
import app.util.CommonUtils;

public class AssetsPresenter extends AbstractMvpPresenter<AssetsDetailView> {

    public WalletApi walletRepo;

    public AssetsPresenter(Activity activity) {
        super(activity);
        this.walletRepo = new WalletApi();
    }

    /**
     * Example: type 2, page 1 and size 20 give the query typer=2&currPage=1&pageSize=20, with
     * typer sent as written.
     */
    public void loadAssetDetails(int type, int currPage, int pageSize) {
        AssetsTypeCallback callback = new AssetsTypeCallback() {
            @Override
            public void onResult(final AssetsDetailBean detail) {
                // With no activity there is no UI thread to post to, so the result is dropped. The
                // view is checked again inside the Runnable because it may detach while the
                // Runnable waits.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isViewAttached()) {
                                getView().showAssetsDetail(detail);
                            }
                        }
                    });
                }
            }
        };
        Objects.requireNonNull(walletRepo);
        // Locale.ROOT keeps the %d digits in ASCII whatever the device locale is.
        CommonUtils.sendGetRequest(String.format(Locale.ROOT,
                "http://api.trading.example/api/wallet/rest/wallet/getAssetDetails?typer=%d&currPage=%d&pageSize=%d",
                type, currPage, pageSize), new AssetsDetailCallback(walletRepo, this, callback));
    }

}
