/*
 * Starts requests for a RankView: a paged company income rank through RankRepository, and through
 * RankApi a member income or ROE rank item plus two follow calls. The presenter passes itself to
 * every repository call. Each callback posts to the UI thread only while an activity exists. It
 * shows its result only if the view is still attached when the runnable runs.
 */
package app.presenter;

import android.app.Activity;

import com.pelvavik.baogu.entity.QuickMultipleEntity;
import com.pelvavik.baogu.entity.RankDataInfo;

import java.util.List;

import app.api.QuickMultipleListCallback;
import app.api.RankApi;
import app.api.RankDataInfoListener;
import app.api.RankRepository;
import app.mvp.presenter.AbstractMvpPresenter;
import app.permission.PermissionCallback;
import app.view.callback.RankView;

public class RankingLastSeasonPresenter extends AbstractMvpPresenter<RankView> {
    /**
     * Final and created in the constructor, so each presenter keeps its own pair of helpers for
     * its whole lifetime.
     */
    public final RankRepository quickRepo;
    public final RankApi rankRepo;

    public RankingLastSeasonPresenter(Activity activity) {
        super(activity);
        this.quickRepo = new RankRepository();
        this.rankRepo = new RankApi();
    }

    /**
     * Requests one page of the company income rank. The callback's type and entities go to
     * showRecommendEntities unchanged.
     */
    public void loadQuickList(int currPage, int pageSize) {
        quickRepo.loadCompanyIncomeRank(currPage, pageSize, this, new QuickMultipleListCallback() {
            @Override
            public void onQuickMultipleList(final int type, final List<QuickMultipleEntity> entities) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Checked on the UI thread because the view can detach between the
                            // post and the run.
                            if (isViewAttached()) {
                                getView().showRecommendEntities(type, entities);
                            }
                        }
                    });
                }
            }
        });
    }

    public void loadRank(final String u, final int type) {
        // type selects the query: 1 asks for member income data, 2 for member ROE data, and any
        // other value sends no request at all. The same type is handed back to showRankItem
        // together with the result.
        if (type == 1) {
            // Both branches pass the same constant 2 as the second argument.
            rankRepo.getMemberIncomeData(u, 2, this, new RankDataInfoListener() {
                @Override
                public void onResult(final RankDataInfo info) {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isViewAttached()) {
                                    getView().showRankItem(type, info);
                                }
                            }
                        });
                    }
                }
            });
        } else if (type == 2) {
            rankRepo.getMemberRoeData(u, 2, this, new RankDataInfoListener() {
                @Override
                public void onResult(final RankDataInfo info) {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isViewAttached()) {
                                    getView().showRankItem(type, info);
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Calls followCompany with username, tab and status as trailing strings; for example, tab 1
     * and status 0 become 1 and 0 as text. The result flag, message and extra strings reach
     * toggleLoading.
     */
    public void loadSharesOverview(String username, int tab, final int status) {
        rankRepo.followCompany(this, new PermissionCallback() {
            @Override
            public void onResult(final boolean result, final String msg, final String... params) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isViewAttached()) {
                                getView().toggleLoading(result, msg, params);
                            }
                        }
                    });
                }
            }
        }, username, String.valueOf(tab), String.valueOf(status));
    }

    /**
     * Calls followMember the same way with companyName, tab and status. Its result goes to
     * toggleDialog rather than toggleLoading.
     */
    public void loadSharesDetail(String companyName, int tab, final int status) {
        rankRepo.followMember(this, new PermissionCallback() {
            @Override
            public void onResult(final boolean result, final String msg, final String... params) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isViewAttached()) {
                                getView().toggleDialog(result, msg, params);
                            }
                        }
                    });
                }
            }
        }, companyName, String.valueOf(tab), String.valueOf(status));
    }

}
