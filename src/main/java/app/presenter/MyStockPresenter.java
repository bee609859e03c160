/*
 * loadMyStocks builds the query URL and sends a GET. The ResponseHandler subclass routes either a
 * message or the JSON data to the view, with the data parsed by Gson into a MyStockListBean.
 */
package app.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.pelvavik.baogu.entity.MyStockListBean;

import app.mvp.presenter.AbstractMvpPresenter;
import app.network.ResponseHandler;
import app.util.CommonUtils;
import app.view.callback.MyStockView;

import java.util.Locale;

/**
 * The stocks the logged-in member holds, one page at a time. The view switches to the UI thread
 * itself.
 */
public class MyStockPresenter extends AbstractMvpPresenter<MyStockView> {

    public MyStockPresenter(Activity activity) {
        super(activity);
    }

    public void loadMyStocks(int currPage, int pageSize, final boolean isRefresh) {
        // Locale.ROOT keeps the numbers in plain ASCII digits whatever the device locale. For
        // example, currPage 2 and pageSize 20 give currPage=2&pageSize=20.
        CommonUtils.httpGet(String.format(Locale.ROOT, "http://backend.example/api/shares/rest/sharesUser/getShares?currPage=%d&pageSize=%d",
                currPage, pageSize), new ResponseHandler(this) {
            @Override
            public void showToast(String msg) {
                if (isViewAttached()) {
                    getView().showStockMessage(msg);
                }
            }

            @Override
            public void onSuccessData(String data) {
                if (isViewAttached()) {
                    // isRefresh is captured as final from the call and reaches the view unchanged,
                    // together with the parsed page.
                    getView().showStockList(new Gson().fromJson(data, MyStockListBean.class), isRefresh);
                }
            }
        });
    }
}
