/*
 * Sends one GET per call for labels matching a name at a given page and size. The view receives
 * either the decoded page or an error message, and ResponseHandler, built with this presenter,
 * decides which callback fires.
 */
package app.presenter;

import android.app.Activity;
import android.net.Uri;

import com.google.gson.Gson;
import com.pelvavik.baogu.entity.SearchMarketsBean;

import app.mvp.presenter.AbstractMvpPresenter;
import app.network.ResponseHandler;
import app.util.CommonUtils;
import app.view.callback.SearchMarketsView;

/**
 * Searches labels (markets) by name, one page at a time. The view switches to the UI thread
 * itself.
 */
public class SelectMarketSearchPresenter extends AbstractMvpPresenter<SearchMarketsView> {

    public SelectMarketSearchPresenter(Activity activity) {
        super(activity);
    }

    /**
     * isRefresh doesn't change the request; it is captured and returned with the result unchanged.
     */
    public void searchLabels(String labelName, int currentPage, int pageSize, final boolean isRefresh) {
        // Uri.encode keeps spaces and reserved characters in the name from breaking the query,
        // while the page values enter through %s as decimal text, so currentPage 2 becomes "2".
        CommonUtils.sendGetRequest(String.format("http://server.example/api/company/rest/company/getLabelByName?labelName=%s&currPage=%s&pageSize=%s",
                Uri.encode(labelName), currentPage, pageSize), new ResponseHandler(this) {
            // The handler's error text goes to showSearchError rather than a toast, and only while
            // the view is attached.
            @Override
            public void showToast(String msg) {
                if (isViewAttached()) {
                    getView().showSearchError(msg);
                }
            }

            @Override
            public void onSuccessData(String data) {
                // The data string is decoded with a new Gson into SearchMarketsBean before the
                // view gets it.
                if (isViewAttached()) {
                    getView().showSearchMarketList(new Gson().fromJson(data, SearchMarketsBean.class), isRefresh);
                }
            }
        });
    }
}
