package app.view.callback;

import app.mvp.presenter.AppMvpView;
import com.pelvavik.baogu.entity.SpinnerData;
import com.pelvavik.baogu.entity.StockTicketBean;
import com.pelvavik.baogu.entity.WalletBean;

import java.util.List;

/**
 * Combines HeadFrameSettingView, StockTicketListView and wallet callbacks with matching signatures, so one
 * class can implement all of them.
 */
public interface WalletStockView extends AppMvpView {
    void showSpinnerItems(List<SpinnerData> items);

    void showWallet(WalletBean data);

    void showStockTicketAt(int i, StockTicketBean respond);

    void toggleLoading(boolean what, String msg, String...param);
}
