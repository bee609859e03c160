/*
 * Builds a paged company search request, sends it through CommonUtils, and routes the answer
 * through SearchCompanyCallback to a CompanyBindingCallback that carries the caller's extra
 * string. That callback posts a CompanyBindingTask to the UI thread, which gives the view the
 * result together with extra.
 */
package app.presenter;

import android.app.Activity;
import android.net.Uri;

import app.api.CompanyServiceApi;
import app.api.SearchCompanyListener;
import app.api.SearchCompanyCallback;
import app.api.SharesApi;
import app.mvp.presenter.AbstractMvpPresenter;
import app.view.callback.CompanyBindingView;
import com.pelvavik.baogu.entity.SearchCompanyBeans;
import app.util.CommonUtils;

/**
 * 搜索公司列表
 */
public class CompanySearchPresenter extends AbstractMvpPresenter<CompanyBindingView> {

    public SharesApi companyModel = new SharesApi();
    public CompanyServiceApi searchModel = new CompanyServiceApi();

    public CompanySearchPresenter(Activity activity) {
        super(activity);
    }

    /**
     * 根据公司名称和类型搜索公司
     */
    public void searchCompany(String companyName, String extra, int provideType, int currPage, int pageSize) {
        // Only the name is percent-encoded; type and page numbers are ints written as decimal
        // text, e.g. name "a b", type 1, page 2, size 20 gives
        // companyName=a%20b&type=1&currPage=2&pageSize=20.
        String url = String.format("https://rest.service.example/api/company/rest/company/getLikeSelCompany?companyName=%s&type=%s&currPage=%s&pageSize=%s",
                Uri.encode(companyName), provideType, currPage, pageSize);
        CommonUtils.sendGetRequest(url, new SearchCompanyCallback(searchModel, this, new CompanyBindingCallback(this, extra)));
    }

    public static class CompanyBindingCallback implements SearchCompanyListener {
        public final CompanySearchPresenter presenter;
        public final String extra;

        public CompanyBindingCallback(CompanySearchPresenter presenter, String extra) {
            this.presenter = presenter;
            this.extra = extra;
        }

        @Override
        public void onSearchCompany(SearchCompanyBeans result) {
            // A null result or a presenter without an activity is dropped, so the view gets no
            // call at all.
            if (presenter.getActivity() != null && result != null) {
                presenter.getActivity().runOnUiThread(new CompanyBindingTask(this, result));
            }
        }
    }

}
