/*
 * Shows the last-season value ranking as a paged list of RankMemberIncomeInfo rows with follow and
 * profile actions. initView sends the first page request through the host presenter's
 * quickRepo.loadMemberIncomeRank with a QuickListCallback and calls loadRank with 1. The load-more
 * listener requests later pages the same way, and results come back through showList. The
 * inherited pageNumber, pageSize and totalPages fields control paging. When a profile screen
 * returns, onActivityResult copies its follow change onto the matching row.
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.market.rank.RankMemberValueAdapter;
import com.pelvavik.baogu.entity.QuickMultipleEntity;
import com.pelvavik.baogu.entity.RankMemberIncomeInfo;
import com.pelvavik.baogu.new_activity.PersonalInformationActivity;
import com.pelvavik.baogu.new_activity.RankingLastSeasonActivity;
import com.pelvavik.baogu.utils.MyApplication;

import app.ui.base.BaseListFragment;
import app.presenter.QuickListCallback;
import app.presenter.RankingLastSeasonPresenter;
import app.mvp.presenter.AbstractMvpPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Last-season value ranking list. It depends on the host's RankingLastSeasonPresenter in the same way and
 * loads nothing unless the host is a RankingLastSeasonActivity.
 */
public class RankMemberValueLastSeasonFragment extends BaseListFragment<QuickMultipleEntity> {

    public RankMemberValueAdapter valueAdapter;

    /**
     * The header view fields below are found in initView but never written by this class.
     */
    public SimpleDraweeView headImage;
    public ImageView headFrame;
    public TextView rankText;
    public TextView nameText;
    public TextView incomeText;

    /**
     * recyclerView and tipsView are fields so that showList can swap them when the first page is
     * empty.
     */
    public RecyclerView recyclerView;
    public TextView tipsView;
    public String userId;

    @Override
    public void initView(View view) {
        // A null imageCacheName becomes an empty string, so loadRank always receives a non-null
        // id.
        userId = MyApplication.imageCacheName;
        if (userId == null) {
            userId = "";
        }

        final RelativeLayout rlMySelf = view.findViewById(R.id.rl_my_self);
        // Setting a listener makes the row clickable, so taps on it are taken and do nothing.
        rlMySelf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        rankText = view.findViewById(R.id.tv_rank);
        nameText = view.findViewById(R.id.tv_name);
        incomeText = view.findViewById(R.id.tv_income);
        headImage = view.findViewById(R.id.sdv_head);
        headFrame = view.findViewById(R.id.iv_head_frame);
        tipsView = view.findViewById(R.id.tv_tips);
        recyclerView = view.findViewById(R.id.rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // The adapter starts with an empty list, and showList fills it page by page.
        List<QuickMultipleEntity> entityList = new ArrayList<>();
        valueAdapter = new RankMemberValueAdapter(entityList);
        valueAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (view.getId() == R.id.iv_follow) {
                    QuickMultipleEntity data = valueAdapter.getItem(position);
                    // Only RankMemberIncomeInfo rows react to iv_follow. Rows of any other class
                    // are ignored.
                    if (data instanceof RankMemberIncomeInfo) {
                        RankMemberIncomeInfo rankData = (RankMemberIncomeInfo)data;
                        // Follow is set to 1 and the list redrawn before loadSharesDetail gets the
                        // member id, 1 and the position. A row that is already followed only shows
                        // a toast.
                        if (rankData.getFollow() == 0) {
                            rankData.setFollow(1);
                            valueAdapter.notifyDataSetChanged();
                            if (getActivity() instanceof RankingLastSeasonActivity) {
                                RankingLastSeasonActivity act = (RankingLastSeasonActivity)getActivity();
                                // The cast assumes the host's presenter is a
                                // RankingLastSeasonPresenter; any other type throws
                                // ClassCastException.
                                RankingLastSeasonPresenter presenter2 = (RankingLastSeasonPresenter)act.presenter;
                                presenter2.loadSharesDetail(rankData.getMemberId(), 1, position);
                            }
                        } else {
                            ToastUtils.show(R.string.common_has_follow_before);
                        }
                    }
                }
            }
        });
        valueAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // View types 3 and 4 open a profile with request code 10000, the code
                // onActivityResult checks in this class.
                if (valueAdapter.getItemViewType(position) == 3 || valueAdapter.getItemViewType(position) == 4) {
                    QuickMultipleEntity data = valueAdapter.getItem(position);
                    if (data instanceof RankMemberIncomeInfo) {
                        RankMemberIncomeInfo rankData = (RankMemberIncomeInfo)data;
                        Intent intent = new Intent(getContext(), PersonalInformationActivity.class);
                        intent.putExtra("memberId", rankData.getMemberId());
                        if (getActivity() != null) {
                            getActivity().startActivityForResult(intent, 10000, null);
                        }
                    }
                }
            }
        });
        valueAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With totalPages 4 and pageNumber 4 paging ends, while pageNumber 3 goes on to
                // request page 4. A totalPages of 0 blocks all further pages.
                if (totalPages == 0 || pageNumber >= totalPages) {
                    valueAdapter.getLoadMoreModule().loadMoreEnd();
                    return;
                }
                // The page number is raised before the request, so showList appends the next page
                // instead of replacing the list.
                pageNumber++;
                if (getActivity() instanceof RankingLastSeasonActivity) {
                    RankingLastSeasonActivity act = (RankingLastSeasonActivity)getActivity();
                    RankingLastSeasonPresenter presenter2 = (RankingLastSeasonPresenter)act.presenter;
                    // Each page request gets a new QuickListCallback built around the same
                    // presenter.
                    presenter2.quickRepo.loadMemberIncomeRank(pageNumber, pageSize, presenter2, new QuickListCallback(presenter2));
                }
            }
        });
        recyclerView.setAdapter(valueAdapter);
        if (getActivity() instanceof RankingLastSeasonActivity) {
            RankingLastSeasonActivity act = (RankingLastSeasonActivity)getActivity();
            RankingLastSeasonPresenter presenter2 = (RankingLastSeasonPresenter)act.presenter;
            // The first page uses the inherited pageNumber as it stands, and loadRank is called
            // with 1 alongside it.
            presenter2.quickRepo.loadMemberIncomeRank(pageNumber, pageSize, presenter2, new QuickListCallback(presenter2));
            presenter2.loadRank(userId, 1);
        }
    }

    @Override
    public AbstractMvpPresenter createPresenter() {
        return null;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rank_member_last_season_value, container, false);
    }

    @Override
    public void showList(List<QuickMultipleEntity> dataList) {
        // A non-empty page stops the load-more spinner, replacing the rows on page 1 and appending
        // them after that.
        if (dataList != null && dataList.size() > 0) {
            valueAdapter.getLoadMoreModule().loadMoreComplete();
            if (pageNumber == 1) {
                valueAdapter.replaceData(dataList);
            } else {
                valueAdapter.addData(dataList);
            }
        } else {
            // An empty first page, or an empty result while totalPages is 0, hides the list and
            // shows the tips view. Paging ends in every empty case.
            if (pageNumber == 1 || totalPages == 0) {
                recyclerView.setVisibility(View.GONE);
                tipsView.setVisibility(View.VISIBLE);
            }
            valueAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The handler needs request 10000, result 3333 and non-null extras. A missing ifFollow
        // reads as 0 and is skipped, as is an empty memberId.
        if (requestCode == 10000 && resultCode == 3333 && data != null) {
            String memberId = data.getStringExtra("memberId");
            int ifFollow = data.getIntExtra("ifFollow", 0);
            if (!TextUtils.isEmpty(memberId) && ifFollow > 0) {
                List<QuickMultipleEntity> oldList = valueAdapter.getData();
                for (int i = 0; i < oldList.size(); i ++) {
                    QuickMultipleEntity item = oldList.get(i);
                    if (item instanceof RankMemberIncomeInfo) {
                        RankMemberIncomeInfo info = (RankMemberIncomeInfo)item;
                        // Only the first row with a matching memberId changes, because the loop
                        // breaks there.
                        if (memberId.equals(info.getMemberId())) {
                            // ifFollow 2 means the member is no longer followed
                            info.setFollow(ifFollow==2 ? 0 : 1);
                            // notifyItemChanged redraws only the row whose follow state changed.
                            valueAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
            }
        }
    }
}
