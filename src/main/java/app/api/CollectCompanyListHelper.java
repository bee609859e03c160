/*
 * Fetches one page of collected companies with a GET request. It delivers a CollectCompanyListBean
 * to the callback, or null after a reported message.
 */
package app.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.entity.CollectCompanyListBean;

import app.mvp.presenter.AbstractMvpPresenter;
import app.mvp.presenter.AppMvpView;
import app.network.ResponseHandler;
import app.util.CommonUtils;

public class CollectCompanyListHelper {
    public void getCollectList(int listType, int state, int currPage, int pageSize,
                               AbstractMvpPresenter<? extends AppMvpView> presenter,
                               CollectCompanyListCallback callback) {
        // The four ints go into the query string in the order listType, state, currPage, pageSize;
        // for example 1, 0, 2, 20 gives listType=1&state=0&currPage=2&pageSize=20.
        String format = String.format("http://rest.service.example/api/company/rest/company/getCollectList?listType=%s&state=%s&currPage=%s&pageSize=%s",
                listType, state, currPage, pageSize);
        CommonUtils.getRequest(format, new ResponseHandler(presenter) {
            @Override
            public void showToast(String message) {
                ToastUtils.show(message);
                // The toast is shown first; the null result then tells the callback that no page
                // arrived.
                callback.onResult(null);
            }

            @Override
            public void onSuccessData(String data) {
                CollectCompanyListBean resultBean = new Gson().fromJson(data, new TypeToken<CollectCompanyListBean>() {
                }.getType());
                callback.onResult(resultBean);
            }
        });
    }
}
