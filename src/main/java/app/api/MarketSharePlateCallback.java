/*
 * ResponseHandler subclass that uses Gson to parse a successful response into a
 * MarketMainSharePlateBean and passes it to a listener. On an error message it shows a toast and
 * hands the listener null.
 */
package app.api;

import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.entity.MarketMainSharePlateBean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import app.mvp.presenter.AbstractMvpPresenter;
import app.network.ResponseHandler;

public class MarketSharePlateCallback extends ResponseHandler {
    public final MarketSharePlateListener callback;

    public MarketSharePlateCallback(PlaceholderHolder holder,
                                    AbstractMvpPresenter presenter, MarketSharePlateListener callback) {
        super(presenter);
        this.callback = callback;
    }

    @Override
    public void onSuccessData(String respone) {
        // A body that fails to match the bean's shape makes Gson throw before the listener is
        // called.
        MarketMainSharePlateBean removeRecord = new Gson().fromJson(
                respone, new TypeToken<MarketMainSharePlateBean>(){}.getType());
        callback.onResult(removeRecord);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
        // Null tells the listener the request produced no data, so listeners must handle it.
        callback.onResult(null);
    }
}
