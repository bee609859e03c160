/*
 * Loads one page of a rank list. loadRank posts type, currPage and pageSize as a form to the
 * rankList endpoint, and CompanyQuotePriceCallback, given rankRepo, this presenter, the type and a
 * listener, handles the reply. The listener forwards the result type and entities to showQuickPage
 * on the UI thread.
 */
package app.presenter;

import android.app.Activity;

import com.pelvavik.baogu.entity.QuickMultipleEntity;

import java.util.List;

import app.api.CompanyQuotePriceCallback;
import app.api.RankApi;
import app.api.RankListCallback;
import app.mvp.presenter.AbstractMvpPresenter;
import app.rank.QuickPageView;
import app.util.CommonUtils;
import okhttp3.FormBody;

public class FloatRankPresenter extends AbstractMvpPresenter<QuickPageView> {
    public RankApi rankRepo=new RankApi();
    public FloatRankPresenter(Activity activity) {

        super(activity);
    }
    public void loadRank(final int type, int currPage, int pageSize){
        RankListCallback listener=new RankListCallback() {
            @Override
            public void onResult(int resultType, List<QuickMultipleEntity> entities) {
                // The activity can be gone by the time the reply arrives, and then the result is
                // dropped.
                if (getActivity()!=null){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isViewAttached()){
                                getView().showQuickPage(resultType,entities);
                            }
                        }
                    });
                }
            }
        };
        // All three values are sent as decimal strings; for example, type 2, page 1 and size 20
        // give type=2, currPage=1 and pageSize=20.
        FormBody.Builder form=new FormBody.Builder();
        form.add("type", String.valueOf(type));
        form.add("currPage", String.valueOf(currPage));
        form.add("pageSize", String.valueOf(pageSize));
        CommonUtils.doPost("https://api.service.example/api/wallet/rest/rankList/rankList", form.build(),
                new CompanyQuotePriceCallback(rankRepo,this,type,listener));
    }
}
