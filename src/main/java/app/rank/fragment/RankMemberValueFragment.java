/*
 * Shows the member-value ranking as a list of several item types above a pinned row for the
 * current user. All loading goes through the RankingPresenter of the hosting RankingActivity.
 * initViews requests the first ranking page, the user's own rank and the top income entries, and
 * load-more fetches further pages through rankModel with a MemberValueListCallback, with results
 * arriving in showList. Item types drive the taps: type 1 is a notice whose dismissal is stored in
 * the local login_info table and in MyApplication, type 2 opens the last season's ranking, and
 * types 3 and 4 are member rows that open a profile and can be followed. onActivityResult copies
 * follow changes made on a profile back into the list, and reloads everything after the
 * last-season screen closes.
 */
package app.rank.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.market.rank.RankMemberValueAdapter;
import com.pelvavik.baogu.entity.QuickMultipleEntity;
import com.pelvavik.baogu.entity.RankMemberIncomeInfo;
import com.pelvavik.baogu.new_activity.PersonalInformationActivity;
import com.pelvavik.baogu.new_activity.RankingActivity;
import com.pelvavik.baogu.new_activity.RankingLastSeasonActivity;
import com.pelvavik.baogu.utils.MyApplication;

import app.presenter.MemberValueListCallback;
import app.presenter.RankingPresenter;

import app.common.DatabaseHelper;
import app.ui.base.BaseListFragment;
import app.mvp.presenter.AbstractMvpPresenter;

import java.util.ArrayList;
import java.util.List;

//会员身价
public class RankMemberValueFragment extends BaseListFragment<QuickMultipleEntity> {
    /**
     * Set to an empty string when no id is stored, so loadRankData never receives null.
     */
    public String selfId;
    /**
     * This field and the four after it are the views of the pinned own-rank row; this class only
     * looks them up.
     */
    public SimpleDraweeView headImage;
    public ImageView headFrameImage;
    public TextView nameText;
    public TextView incomeText;
    public TextView rankText;

    /**
     * Shown in place of the list when the first page comes back empty.
     */
    public TextView tipsText;

    public RecyclerView recyclerView;
    public RankMemberValueAdapter memberAdapter;

    @Override
    public void initViews(View view) {
        //个人排名
        selfId = MyApplication.imageCacheName == null ? "" : MyApplication.imageCacheName;
        RelativeLayout myselfLayout = view.findViewById(R.id.rl_my_self);
        myselfLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //消费点击事件，不做处理
            }
        });
        rankText = view.findViewById(R.id.tv_rank);
        nameText = view.findViewById(R.id.tv_name);
        incomeText = view.findViewById(R.id.tv_income);
        headImage = view.findViewById(R.id.sdv_head);
        headFrameImage = view.findViewById(R.id.iv_head_frame);
        tipsText = view.findViewById(R.id.tv_tips);
        recyclerView = view.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        List<QuickMultipleEntity> dataList = new ArrayList<>();
        memberAdapter = new RankMemberValueAdapter(dataList);
        memberAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.v_dismiss) {
                    // Only a type 1 row reacts to the dismiss view; on any other type, the tap
                    // does nothing.
                    if (memberAdapter.getItemViewType(position) == 1) {
                        //更新本地信息
                        memberAdapter.remove(position);
                        DatabaseHelper help = new DatabaseHelper(getContext(), "baogu.db", null, 5);
                        try {
                            // The update has no WHERE clause, so every login_info row gets the
                            // flag 1; the helper is closed in the finally block whether or not the
                            // write succeeds.
                            help.getReadableDatabase("DATABASE_PASSWORD_PLACEHOLDER").execSQL("update login_info set isReadMessageForRanking=? ", new String[]{String.valueOf(1)});
                        } finally {
                            help.close();
                        }
                        // Keeps the in-memory flag equal to the stored one for the rest of the
                        // session.
                        MyApplication.isReadMessageForRanking = 1;
                    }
                } else if (view.getId() == R.id.iv_follow) {
                    //关注
                    QuickMultipleEntity entity = memberAdapter.getItem(position);
                    if (entity instanceof RankMemberIncomeInfo) {
                        RankMemberIncomeInfo incomeInfo = (RankMemberIncomeInfo) entity;
                        // A row with follow 0 is marked followed and redrawn before the request
                        // goes out, and the request passes the position; a row that is already
                        // followed only shows a toast, so this button never unfollows.
                        if (incomeInfo.getFollow() == 0) {
                            incomeInfo.setFollow(1);
                            memberAdapter.notifyDataSetChanged();
                            if (getActivity() instanceof RankingActivity) {
                                RankingPresenter presenter = (RankingPresenter) ((RankingActivity) getActivity()).presenter;
                                presenter.loadRankToast(incomeInfo.getMemberId(), 1, position);
                            }
                        } else {
                            ToastUtils.show(R.string.common_has_follow_before);
                        }
                    }
                }
            }
        });
        memberAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Started through the activity with request code 10000, so the result reaches the
                // activity first; "type" 8 is passed as the screen expects.
                if (memberAdapter.getItemViewType(position) == 2) {
                    Intent intent = new Intent(getContext(), RankingLastSeasonActivity.class);
                    intent.putExtra("type", 8);
                    if (getActivity() != null) {
                        getActivity().startActivityForResult(intent, 10000, null);
                    }
                } else if (memberAdapter.getItemViewType(position) == 3 || memberAdapter.getItemViewType(position) == 4) {
                    QuickMultipleEntity entity = memberAdapter.getItem(position);
                    if (entity instanceof RankMemberIncomeInfo) {
                        RankMemberIncomeInfo incomeInfo = (RankMemberIncomeInfo) entity;
                        Intent intent = new Intent(getContext(), PersonalInformationActivity.class);
                        intent.putExtra("memberId", incomeInfo.getMemberId());
                        if (getActivity() != null) {
                            getActivity().startActivityForResult(intent, 1000, null);
                        }
                    }
                }
            }
        });
        BaseLoadMoreModule baseLoadMoreModule = memberAdapter.getLoadMoreModule();
        baseLoadMoreModule.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Same paging rule as the refresh: for example, with totalPages 4 and pageNumber 4
                // the footer ends instead of making another request.
                if (totalPages != 0 && pageNumber < totalPages) {
                    pageNumber += 1;
                    if (getActivity() instanceof RankingActivity) {
                        RankingPresenter presenter = (RankingPresenter) ((RankingActivity) getActivity()).presenter;
                        // Later pages go straight to rankModel with a new MemberValueListCallback,
                        // while the first page goes through loadRankList.
                        presenter.rankModel.loadMemberValueList(pageNumber, pageSize, presenter, new MemberValueListCallback(presenter));
                    }
                } else {
                    memberAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        });

        recyclerView.setAdapter(memberAdapter);

        //首次加载数据
        if (getActivity() instanceof RankingActivity) {
            // Three requests: the ranking page at the current pageNumber, the user's own rank data
            // with argument 1, and loadMemberIncomeRank with arguments 1 and 3.
            RankingActivity rankingActivity = (RankingActivity) getActivity();
            ((RankingPresenter)rankingActivity.presenter).loadRankList(pageNumber, pageSize);
            ((RankingPresenter)rankingActivity.presenter).loadRankData(selfId, 1);
            ((RankingPresenter)rankingActivity.presenter).loadMemberIncomeRank(1, 3);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a profile result with code 3333 carries a follow change; an ifFollow of 2 means
        // unfollowed and any other positive value means followed, while 0 leaves the list
        // unchanged.
        if (requestCode == 1000 && resultCode == 3333 && data != null) {
            String memberId = data.getStringExtra("memberId");
            int ifFollow = data.getIntExtra("ifFollow", 0);
            if (!TextUtils.isEmpty(memberId) && ifFollow > 0) {
                List<QuickMultipleEntity> multipleEntityList = memberAdapter.getData();
                for (int i = 0; i < multipleEntityList.size(); i++) {
                    QuickMultipleEntity entity = multipleEntityList.get(i);
                    if (entity instanceof RankMemberIncomeInfo) {
                        RankMemberIncomeInfo info = (RankMemberIncomeInfo) entity;
                        // For example, ifFollow 2 for a member found at index 7 sets that row's
                        // follow to 0 and redraws only index 7; the loop stops at the first match.
                        if (memberId.equals(info.getMemberId())) {
                            if (ifFollow == 2) {
                                info.setFollow(0);
                            } else {
                                info.setFollow(1);
                            }
                            memberAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
            }
        }
        // Any return from the last-season screen, whatever its result code, resets to page 1 and
        // repeats all three initial requests, so showList replaces the rows.
        if (requestCode == 10000) {
            if (getActivity() instanceof RankingActivity) {
                RankingActivity rankingActivity = (RankingActivity) getActivity();
                pageNumber = 1;
                ((RankingPresenter)rankingActivity.presenter).loadRankList(pageNumber, pageSize);
                ((RankingPresenter)rankingActivity.presenter).loadRankData(selfId, 1);
                ((RankingPresenter)rankingActivity.presenter).loadMemberIncomeRank(1, 3);
            }
        }
    }

    /**
     * There is no own presenter. Every load goes through the RankingActivity's RankingPresenter.
     */
    @Override
    public AbstractMvpPresenter createPresenter() {
        return null;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rank_member_value, container, false);
    }

    @Override
    public void showList(List<QuickMultipleEntity> entityList) {
        // A non-empty page completes load-more, then replaces the data on page 1 or is appended
        // after it on later pages.
        if (entityList != null && entityList.size() > 0) {
            memberAdapter.getLoadMoreModule().loadMoreComplete();
            if (pageNumber == 1) {
                memberAdapter.replaceData(entityList);
            } else {
                memberAdapter.addData(entityList);
            }
        } else {
            // The empty-state tip replaces the list only for an empty first page or when
            // totalPages is 0; an empty later page only ends paging and keeps the rows already
            // shown.
            if (pageNumber == 1 || totalPages == 0) {
                recyclerView.setVisibility(View.GONE);
                tipsText.setVisibility(View.VISIBLE);
            }
            memberAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }
}
