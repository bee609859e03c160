/*
 * Shows the last-season rate ranking as a paged list with follow and profile actions on its rows.
 * initView sends the first page request through the host presenter's quickRepo.loadMemberRoeRank
 * with a QuickListPagingCallback and calls loadRank with 2. The load-more listener requests later
 * pages the same way, and each page comes back through showList. The inherited pageNumber,
 * pageSize and totalPages fields control paging. When a profile screen returns, onActivityResult
 * copies its follow change onto the matching row.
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
import com.pelvavik.baogu.adapter.market.rank.RankMemberRateAdapter;
import com.pelvavik.baogu.entity.QuickMultipleEntity;
import com.pelvavik.baogu.entity.RankMemberIncomeRateInfo;
import com.pelvavik.baogu.new_activity.PersonalInformationActivity;
import com.pelvavik.baogu.new_activity.RankingLastSeasonActivity;
import com.pelvavik.baogu.utils.MyApplication;

import app.ui.base.BaseListFragment;
import app.presenter.QuickListPagingCallback;
import app.presenter.RankingLastSeasonPresenter;
import app.mvp.presenter.AbstractMvpPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Last-season rate ranking list. It has no presenter of its own and loads data only through the
 * host's RankingLastSeasonPresenter, so nothing loads unless the host is a RankingLastSeasonActivity.
 */
public class RankMemberRateLastSeasonFragment extends BaseListFragment<QuickMultipleEntity> {

    /**
     * The header view fields below are found in initView but never written by this class.
     */
    public RankMemberRateAdapter rankAdapter;

    public SimpleDraweeView headImage;
    public ImageView headFrame;
    public TextView rankText;
    public TextView nameText;
    public TextView incomeText;

    public String userId;

    @Override
    public void initView(View view) {
        // An empty string replaces a null imageCacheName, so loadRank always receives a non-null
        // id.
        userId = MyApplication.imageCacheName;
        if (userId == null) {
            userId = "";
        }

        RelativeLayout rlMySelf = view.findViewById(R.id.rl_my_self);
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

        RecyclerView recyclerView = view.findViewById(R.id.rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        rankAdapter = new RankMemberRateAdapter(new ArrayList<>());
        // The adapter shows the empty_view_text layout whenever its data is empty, and showList
        // relies on this for an empty first page.
        rankAdapter.setEmptyView(R.layout.empty_view_text);
        rankAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // iv_follow is the only child view handled here; this list has no dismiss action.
                if (view.getId() == R.id.iv_follow) {
                    QuickMultipleEntity data = rankAdapter.getItem(position);
                    if (data instanceof RankMemberIncomeRateInfo) {
                        RankMemberIncomeRateInfo rankData = (RankMemberIncomeRateInfo)data;
                        // Follow is set to 1 and the list redrawn before loadSharesDetail gets the
                        // member id, 1 and the row position. A row that is already followed only
                        // shows a toast.
                        if (rankData.getFollow() == 0) {
                            rankData.setFollow(1);
                            rankAdapter.notifyDataSetChanged();
                            if (getActivity() instanceof RankingLastSeasonActivity) {
                                RankingLastSeasonActivity activity =(RankingLastSeasonActivity)getActivity();
                                // The cast assumes the host's presenter is a
                                // RankingLastSeasonPresenter; any other type throws
                                // ClassCastException.
                                RankingLastSeasonPresenter  presenter = (RankingLastSeasonPresenter)activity.presenter;
                                presenter.loadSharesDetail(rankData.getMemberId(), 1, position);
                            }
                        } else {
                            ToastUtils.show(R.string.common_has_follow_before);
                        }
                    }
                }
            }
        });
        rankAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Only view types 3 and 4 open a profile. The request code 10001 is the one
                // onActivityResult checks.
                if (rankAdapter.getItemViewType(position) == 3 || rankAdapter.getItemViewType(position) == 4) {
                    QuickMultipleEntity data = rankAdapter.getItem(position);
                    if (data instanceof RankMemberIncomeRateInfo) {
                        RankMemberIncomeRateInfo rankData = (RankMemberIncomeRateInfo)data;
                        Intent intent = new Intent(getContext(), PersonalInformationActivity.class);
                        intent.putExtra("memberId", rankData.getMemberId());
                        if (getActivity() != null) {
                            getActivity().startActivityForResult(intent, 10001, null);
                        }
                    }
                }
            }
        });
        rankAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With totalPages 2 and pageNumber 2 paging ends here, while pageNumber 1 goes on
                // to request page 2. A totalPages of 0 blocks all further pages.
                if (totalPages == 0 || pageNumber >= totalPages) {
                    rankAdapter.getLoadMoreModule().loadMoreEnd();
                    return;
                }
                // The page number is raised before the request, so showList sees a value above 1
                // and appends.
                pageNumber++;
                if (getActivity() instanceof RankingLastSeasonActivity) {
                    RankingLastSeasonActivity act = (RankingLastSeasonActivity)getActivity();
                    RankingLastSeasonPresenter presenter2 = (RankingLastSeasonPresenter)act.presenter;
                    // Each page request gets a new QuickListPagingCallback built around the same
                    // presenter.
                    presenter2.quickRepo.loadMemberRoeRank(pageNumber, pageSize, presenter2, new QuickListPagingCallback(presenter2));
                }
            }
        });

        recyclerView.setAdapter(rankAdapter);
        if (getActivity() instanceof RankingLastSeasonActivity) {
            RankingLastSeasonActivity act = (RankingLastSeasonActivity)getActivity();
            RankingLastSeasonPresenter presenter2 = (RankingLastSeasonPresenter)act.presenter;
            // The first page uses the inherited pageNumber as it stands, and loadRank is called
            // with 2 alongside it.
            presenter2.quickRepo.loadMemberRoeRank(pageNumber, pageSize, presenter2, new QuickListPagingCallback(presenter2));
            presenter2.loadRank(userId, 2);
        }
    }

    @Override
    public AbstractMvpPresenter createPresenter() {
        return null;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rank_member_last_season_rate, container, false);
    }

    @Override
    public void showList(List<QuickMultipleEntity> dataList) {
        // A non-empty page stops the load-more spinner, replacing the rows on page 1 and appending
        // them after that.
        if (dataList != null && dataList.size() > 0) {
            rankAdapter.getLoadMoreModule().loadMoreComplete();
            if (pageNumber == 1) {
                rankAdapter.replaceData(dataList);
            } else {
                rankAdapter.addData(dataList);
            }
        } else {
            // An empty first page, or an empty result while totalPages is 0, clears the rows so
            // the adapter's empty view shows. Paging ends either way.
            if (pageNumber == 1 || totalPages == 0) {
                rankAdapter.replaceData(new ArrayList<>());
            }
            rankAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The handler needs request 10001, result 3333 and non-null extras. A missing ifFollow
        // defaults to 0 and is ignored, as is an empty memberId.
        if (requestCode == 10001 && resultCode == 3333 && data != null) {
            String memberId = data.getStringExtra("memberId");
            int ifFollow = data.getIntExtra("ifFollow", 0);
            if (!TextUtils.isEmpty(memberId) && ifFollow > 0) {
                List<QuickMultipleEntity> oldList = rankAdapter.getData();
                for (int i = 0; i < oldList.size(); i ++) {
                    QuickMultipleEntity item = oldList.get(i);
                    if (item instanceof RankMemberIncomeRateInfo) {
                        RankMemberIncomeRateInfo info = (RankMemberIncomeRateInfo)item;
                        // Only the first row with a matching memberId changes, because the loop
                        // breaks there.
                        if (memberId.equals(info.getMemberId())) {
                            // ifFollow 2 means the member is no longer followed
                            info.setFollow(ifFollow==2 ? 0 : 1);
                            // notifyItemChanged redraws just that row and leaves the others as
                            // they are.
                            rankAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
            }
        }
    }
}
