/*
 * Presenter for ranking screens that loads three kinds of data through two models, passing itself
 * to each. Company ranks are forwarded as entity lists, and income ranks are reduced to the head
 * values of the top three entries. Company income data is forwarded as a RankDataInfo. Each
 * delivery needs a live activity to post to the UI thread and an attached view when the Runnable
 * runs, so results arriving after teardown are dropped.
 */
package app.presenter;

import android.app.Activity;

import app.api.QuickMultipleListCallback;
import app.api.RankApi;
import app.api.RankDataInfoListener;
import app.api.RankListCallback;
import app.api.RankRepository;
import app.mvp.presenter.AbstractMvpPresenter;
import app.rank.RankView;

import com.pelvavik.baogu.entity.QuickMultipleEntity;
import com.pelvavik.baogu.entity.RankCompanyIncomeInfo;
import com.pelvavik.baogu.entity.RankDataInfo;

import java.util.ArrayList;
import java.util.List;

public class RankPresenter extends AbstractMvpPresenter<RankView> {
    public RankApi rankModel;
    public RankRepository incomeModel;

    public RankPresenter(Activity activity) {
        super(activity);
        this.rankModel = new RankApi();
        this.incomeModel = new RankRepository();
    }

    /**
     * The anonymous callback's own type parameter shadows this one, so the view receives the type
     * that the model reports back.
     */
    public void loadCompanyRank(final int type, int page) {
        rankModel.getRankList(type, page, this, new RankListCallback() {
            @Override
            public void onResult(int type, List<QuickMultipleEntity> entities) {
                // With no activity the list is dropped, since there is no UI thread to post to.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isViewAttached()) {
                                getView().showRankList(type, entities);
                            }
                        }
                    });
                }
            }
        });
    }

    public void loadIncomeRank(int type, int page) {
        incomeModel.loadCompanyIncomeRank(type, page, this, new QuickMultipleListCallback() {
            @Override
            public void onQuickMultipleList(int type, List<QuickMultipleEntity> entities) {
                // A null list still produces an empty headList, which is delivered to the view.
                List<String> headList = new ArrayList<>();
                if (entities != null) {
                    for (QuickMultipleEntity entity : entities) {
                        if (entity instanceof RankCompanyIncomeInfo) {
                            RankCompanyIncomeInfo info = (RankCompanyIncomeInfo) entity;
                            // Example: ranks 1, 2, 3, 4 give three heads in list order; entities
                            // that are not income infos are skipped, and ties at rank 3 add more
                            // than three heads.
                            if (info.getRank() <= 3) {
                                headList.add(info.getHead());
                            }
                        }
                    }
                }
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isViewAttached()) {
                                getView().showLabels(headList);
                            }
                        }
                    });
                }
            }
        });

    }

    public void loadRankData(String companyId) {
        // The second argument is fixed at 1 for this call, whatever screen requests it.
        rankModel.getCompanyIncomeData(companyId, 1, this, new RankDataInfoListener() {
            @Override
            public void onResult(RankDataInfo info) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isViewAttached()) {
                                // The info is passed to the view as the model delivered it.
                                getView().showRank(info);
                            }
                        }
                    });
                }
            }
        });
    }

}
