/*
 * Loads a page of the rank list. loadRankList posts a form with type "0", the page number and the
 * page size. CompanyValueCallback turns the reply into a typed list for the listener, which shows
 * it on the UI thread while the view is attached.
 */
package app.presenter;

import android.app.Activity;

import com.pelvavik.baogu.entity.QuickMultipleEntity;

import java.util.List;

import app.api.RankApi;
import app.api.RankListCallback;
import app.api.CompanyValueCallback;
import app.mvp.presenter.AbstractMvpPresenter;
import app.rank.QuickGroupView;
import app.util.CommonUtils;

public class RankListPresenter extends AbstractMvpPresenter<QuickGroupView> {
    public RankApi rankListRepository = new RankApi();

    public RankListPresenter(Activity activity) {
        super(activity);
    }

    public void loadRankList(int currPage, int pageSize) {
        RankListCallback callback = new RankListCallback() {
            @Override
            public void onResult(final int type, final List<QuickMultipleEntity> list) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override public void run() {
                            if (isViewAttached()) {
                                getView().showQuickGroup(type, list);
                            }
                        }
                    });
                }
            }
        };
        // For currPage 1 and pageSize 20, the body is type=0&currPage=1&pageSize=20.
        okhttp3.FormBody.Builder form = new okhttp3.FormBody.Builder().add("type", "0");
        form.add("currPage", String.valueOf(currPage));
        form.add("pageSize", String.valueOf(pageSize));
        CommonUtils.doPost("http://api.backend.example/api/wallet/rest/rankList/rankList", form.build(),
                new CompanyValueCallback(rankListRepository, this, callback));
    }
}
