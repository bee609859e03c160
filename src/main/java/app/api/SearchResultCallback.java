/*
 * Parses a search response into a SearchResultBean and re-tags each result row with this handler's
 * itemType before passing the bean on. The stored MemberListener is cast to SearchResultListener
 * at both call sites, so the listener must implement SearchResultListener or a ClassCastException
 * is thrown. Errors are toasted and reported as a null bean.
 */
package app.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.entity.SearchResultBean;

import app.network.ResponseHandler;
import app.mvp.presenter.AbstractMvpPresenter;
import app.presenter.SearchResultListener;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class SearchResultCallback extends ResponseHandler {
    public final int itemType;
    public final MemberListener callback;

    public SearchResultCallback(CompanyServiceApi searchApi, AbstractMvpPresenter presenter, int itemType, MemberListener cb) {
        super(presenter);
        this.itemType = itemType;
        callback = cb;
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
        ((SearchResultListener)callback).onResult(null);
    }

    @Override
    public void onSuccessData(String successData) {
        Type type = new TypeToken<SearchResultBean>() {}.getType();
        SearchResultBean bean = new Gson().fromJson(successData, type);
        // A null bean or null list skips re-tagging, but the bean, possibly null, is still
        // delivered.
        if (bean != null && bean.getList() != null) {
            ArrayList<SearchResultBean.SearchResultInfo> copy = new ArrayList<>();
            for (SearchResultBean.SearchResultInfo info : bean.getList()) {
                // Each row is rebuilt through the copy constructor as an anonymous subclass whose
                // getItemType returns this handler's itemType, so all rows in one response report
                // the same type.
                SearchResultBean.SearchResultInfo info2 = new SearchResultBean.SearchResultInfo(info) {

                    @Override
                    public int getItemType() {
                        return SearchResultCallback.this.itemType;
                    }
                };

                copy.add(info2);
            }
            bean.setList(copy);
        }

        ((SearchResultListener)callback).onResult(bean);
    }
}
