/*
 * Loads ranking data for the ranking screen and routes each result to a different RankListView
 * method on the UI thread. Types 1 and 2 go through rankModel and end in showRankData. The paged
 * lists for types 5 and 6 are sent as forms through CommonUtils.sendPostRequest, handled by
 * RankMemberIncomeCallback or RankMemberRoeCallback, and given a listener that calls
 * showPagedEntities or showQuickEntities. memberIncomeModel's list yields the avatars for
 * showStringPairs. Every listener follows the same order: skip without an activity, post to
 * runOnUiThread, then call the view only if it is still attached when the runnable runs.
 */
package app.presenter;

import android.app.Activity;

import app.api.QuickMultipleListCallback;
import app.api.RankApi;
import app.api.RankDataInfoListener;
import app.api.RankListCallback;
import app.api.RankRepository;
import app.api.RankMemberIncomeCallback;
import app.api.RankMemberRoeCallback;
import app.mvp.presenter.AbstractMvpPresenter;
import app.permission.PermissionCallback;
import app.view.callback.RankListView;
import com.pelvavik.baogu.entity.QuickMultipleEntity;
import com.pelvavik.baogu.entity.RankDataInfo;
import com.pelvavik.baogu.entity.RankMemberIncomeInfo;

import java.util.ArrayList;
import java.util.List;
import app.util.CommonUtils;

public class RankingPresenter extends AbstractMvpPresenter<RankListView> {

    /**
     * Serves the type 1 and 2 rank data and the follow call in loadRankToast, and is handed to
     * both paged-list callbacks.
     */
    public RankApi rankModel;
    public RankRepository memberIncomeModel;

    public RankingPresenter(Activity activity) {
        super(activity);
        rankModel = new RankApi();
        memberIncomeModel = new RankRepository();
    }

    /**
     * 按类型（1 或 2）获取排行数据
     */
    public void loadRankData(String extra, final int type) {
        // Type 1 calls getMemberIncomeData and type 2 calls getMemberRoeData, both with the fixed
        // value 1 as second argument; any other type sends no request and calls back nothing.
        if (type == 1) {
            rankModel.getMemberIncomeData(extra, 1, this, new RankDataInfoListener() {
                @Override
                public void onResult(final RankDataInfo info) {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isViewAttached()) {
                                    // The captured type tells the view which request this info
                                    // answers, e.g. a type 2 call shows as showRankData(2, info).
                                    getView().showRankData(type, info);
                                }
                            }
                        });
                    }
                }
            });
        }else if (type == 2) {
            rankModel.getMemberRoeData(extra, 1, this, new RankDataInfoListener() {
                @Override
                public void onResult(final RankDataInfo info) {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isViewAttached()) {
                                    getView().showRankData(type, info);
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * 获取类型为 5 的排行列表
     */
    public void loadRankList(int currPage, int pageSize) {
        // Type 5 results go to showPagedEntities (the value page). The type given to onResult is passed through
        // as received.
        RankListCallback callback = new RankListCallback() {
            @Override
            public void onResult(final int type, final List<QuickMultipleEntity> entities) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isViewAttached()) {
                                getView().showPagedEntities(type, entities);
                            }
                        }
                    });
                }
            }
        };
        // Form fields are type fixed at "5" plus the paging numbers as decimal strings, e.g.
        // currPage 3 and pageSize 20 give type=5, currPage=3, pageSize=20.
        okhttp3.FormBody.Builder builder = new okhttp3.FormBody.Builder();
        builder.add("type", "5");
        builder.add("currPage", String.valueOf(currPage));
        builder.add("pageSize", String.valueOf(pageSize));
        // The same currPage goes into the form and into RankMemberIncomeCallback, so keep the two
        // equal when changing this.
        CommonUtils.sendPostRequest("https://rest.service.example/api/wallet/rest/rankList/rankList", builder.build(),
                new RankMemberIncomeCallback(rankModel, this, currPage, callback));
    }

    /**
     * 获取类型为 6 的排行列表
     */
    public void loadRankListByType(int currPage, int pageSize) {
        // Same shape as loadRankList's listener, but results go to showQuickEntities instead of
        // showPagedEntities.
        RankListCallback callback = new RankListCallback() {
            @Override
            public void onResult(final int type, final List<QuickMultipleEntity> entities) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isViewAttached()) {
                                getView().showQuickEntities(type, entities);
                            }
                        }
                    });
                }
            }
        };
        okhttp3.FormBody.Builder builder = new okhttp3.FormBody.Builder();
        builder.add("type", "6");
        builder.add("currPage", String.valueOf(currPage));
        builder.add("pageSize", String.valueOf(pageSize));
        // currPage is given to RankMemberRoeCallback as well as the form, and the two must
        // match.
        CommonUtils.sendPostRequest("https://rest.service.example/api/wallet/rest/rankList/rankList", builder.build(),
                new RankMemberRoeCallback(rankModel, this, currPage, callback));
    }

    /**
     * Calls followMember with a PermissionCallback and three string arguments: extra, then
     * pageSize and totalProducts converted with String.valueOf; the result toggles the view's
     * loading state.
     */
    public void loadRankToast(String extra, int pageSize, int totalProducts) {
        rankModel.followMember(this, new PermissionCallback() {
            @Override
            public void onResult(final boolean granted, final String permission, final String... permissions) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isViewAttached()) {
                                getView().toggleLoading(granted, permission, permissions);
                            }
                        }
                    });
                }
            }
        }, extra, String.valueOf(pageSize), String.valueOf(totalProducts));
    }


    /**
     * 获取会员收益排行，并取前三名的头像
     */
    public void loadMemberIncomeRank(int type, int currPage) {
        memberIncomeModel.loadMemberIncomeRank(type, currPage, this, new QuickMultipleListCallback() {
            @Override
            public void onQuickMultipleList(int type, List<QuickMultipleEntity> entities) {
                // heads and headCodes grow in step, so index i in both refers to the same member.
                final List<String> heads = new ArrayList<>();
                final List<String> headCodes = new ArrayList<>();
                // A null list leaves both lists empty, and the view still receives the two empty
                // lists.
                if (entities != null) {
                    for (QuickMultipleEntity entity : entities) {
                        // Entities of other types are skipped, so only RankMemberIncomeInfo
                        // entries count toward the avatars.
                        if (entity instanceof RankMemberIncomeInfo) {
                            RankMemberIncomeInfo info = (RankMemberIncomeInfo) entity;
                            // Every entry with rank at most 3 is kept, e.g. ranks 1, 2, 3, 4 give
                            // three avatars; a repeated rank number or a rank of 0 or below is
                            // kept too, so more than three can pass.
                            if (info.getRank() <= 3) {
                                heads.add(info.getHead());
                                headCodes.add(info.getHeadCode());
                            }
                        }
                    }
                }
                // Both lists are built on the callback's thread before posting and are not changed
                // afterward, so the runnable reads them complete.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isViewAttached()) {
                                getView().showStringPairs(heads, headCodes);
                            }
                        }
                    });
                }
            }
        });
    }
}
