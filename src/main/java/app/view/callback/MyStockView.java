/*
 * Declares two callbacks over AppMvpView: a message and a stock list bean with an isRefresh flag.
 */
package app.view.callback;

import app.mvp.presenter.AppMvpView;
import com.pelvavik.baogu.entity.MyStockListBean;

public interface MyStockView extends AppMvpView {
    void showStockMessage(String msg);

    void showStockList(MyStockListBean stockList, boolean isRefresh);
}
