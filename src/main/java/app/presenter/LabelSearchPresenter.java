/*
 * Searches labels by name, page by page, for a SearchLabelsView. It sends a GET request whose
 * SearchLabelsCallback receives the presenter, its CompanyServiceApi and a SearchLabelsHolder
 * listener built around this presenter.
 */
package app.presenter;

import android.app.Activity;
import android.net.Uri;

import app.api.CompanyServiceApi;
import app.api.ProductRequestHelper;
import app.api.SearchLabelsListener;
import app.api.SearchLabelsCallback;
import app.mvp.presenter.AbstractMvpPresenter;
import app.view.callback.SearchLabelsView;
import app.util.CommonUtils;

public class LabelSearchPresenter extends AbstractMvpPresenter<SearchLabelsView> {

    public CompanyServiceApi companyServiceApi = new CompanyServiceApi();

    public void searchLabels(String labelName, int currentPage, int pageSize) {
        SearchLabelsListener listener = new SearchLabelsHolder(this);
        // Uri.encode percent-encodes the label name so spaces or CJK text stay valid in the query,
        // and the integer page values pass through %s in their plain toString form.
        CommonUtils.sendGetRequest(String.format("http://server.example/api/company/rest/company/getLabelByName?labelName=%s&currPage=%s&pageSize=%s",
                Uri.encode(labelName), currentPage, pageSize), new SearchLabelsCallback(companyServiceApi, this, listener));
    }

    public ProductRequestHelper productRequestHelper = new ProductRequestHelper();

    public LabelSearchPresenter(Activity activity) {
        super(activity);
    }

}
