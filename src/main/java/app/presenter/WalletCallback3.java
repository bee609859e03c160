package app.presenter;

import com.pelvavik.baogu.entity.WalletBean;

import app.api.WalletCallback;

public class WalletCallback3 implements WalletCallback {

    public final CompanyPresenter presenter;

    public WalletCallback3(CompanyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(final WalletBean walletBean) {
        if (presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (presenter.isViewAttached()) {
                        presenter.getView().showWallet(walletBean);
                    }
                }
            });
        }
    }

}
