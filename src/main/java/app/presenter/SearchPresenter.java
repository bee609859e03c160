/*
 * Runs a search and shows the result. search builds a GET query from the word, type and paging
 * values, then passes the reply to SearchResultCallback. That callback also gets the repository,
 * this presenter, the type, and a listener that shows the SearchResultBean on the UI thread.
 */
package app.presenter;

import android.app.Activity;
import android.net.Uri;

import com.pelvavik.baogu.entity.SearchResultBean;

import java.util.Locale;

import app.api.CompanyServiceApi;
import app.api.MemberApi;
import app.api.SearchResultCallback;
import app.mvp.presenter.AbstractMvpPresenter;
import app.util.CommonUtils;
import app.view.callback.SearchResultView;

public class SearchPresenter extends AbstractMvpPresenter<SearchResultView> {
    public CompanyServiceApi searchRepository = new CompanyServiceApi();
    public MemberApi commonRepository = new MemberApi();

    public SearchPresenter(Activity activity) {
        super(activity);
    }

    public void search(String word, final int play, int currPage, int pageSize) {
        SearchResultListener callback = new SearchResultListener() {
            @Override
            public void onResult(final SearchResultBean result) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override public void run() {
                            if (isViewAttached()) {
                                getView().showSearchResult(result);
                            }
                        }
                    });
                }
            }
        };
        // Locale.ROOT keeps %d output in ASCII digits whatever the device locale, and Uri.encode
        // percent-escapes the word, so "a b" is sent as "a%20b".
        CommonUtils.doGet(String.format(Locale.ROOT,
                "http://api.backend.example/api/company/rest/company/search?word=%s&type=%d&currPage=%d&pageSize=%d", Uri.encode(word),
                Integer.valueOf(play), Integer.valueOf(currPage), Integer.valueOf(pageSize)),
                new SearchResultCallback(searchRepository, this, play, callback));
    }
}
