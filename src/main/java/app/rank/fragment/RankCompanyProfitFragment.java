/*
 * Shows a paged company ranking list with an optional header row for one company's own rank, fed
 * by a RankPresenter. initView wires the list clicks, load-more and pull-to-refresh, then issues
 * the first loads. The presenter answers through showRankList, showRank, showLabels and showHint.
 * pageNumber, pageSize and totalPages from the base class are shared between load-more, refresh
 * and showRankList, and pageNumber decides whether a reply replaces or extends the rows. A follow
 * click flips a row at once and showHint reverts it on failure, while onActivityResult copies
 * follow changes made on the company screen back into the list.
 */
package app.rank.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.market.rank.RankCompanyAdapter;
import com.pelvavik.baogu.entity.QuickMultipleEntity;
import com.pelvavik.baogu.entity.RankCompanyIncomeInfo;
import com.pelvavik.baogu.entity.RankDataInfo;
import com.pelvavik.baogu.new_activity.RankingLastSeasonActivity;
import com.pelvavik.baogu.new_activity.SharesMainActivity;
import com.pelvavik.baogu.utils.MyApplication;

import app.common.DatabaseHelper;
import app.ui.base.BaseFragment;
import app.mvp.presenter.AbstractMvpPresenter;
import app.presenter.RankPresenter;
import app.presenter.ResultForwarder;
import app.rank.RankView;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.sqlcipher.database.SQLiteDatabase;

public class RankCompanyProfitFragment extends BaseFragment implements RankView {

    public RankCompanyAdapter adapter;
    public SwipeRefreshLayout refreshLayout;
    public TextView rankText,nameText,incomeText;

    /**
     * Read from the fragment arguments in onCreate. When it is null or empty, the own-rank header
     * is hidden and loadRankData is never called.
     */
    public String companyId;

    @Override
    public AbstractMvpPresenter createPresenter() {
        return new RankPresenter(getActivity());
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rank_company_profit, container, false);
    }

    @Override
    public void initView(View contentView) {
        // Set before any load in this method, so every page request from this screen, including
        // refreshes, asks for 30 rows.
        pageSize = 30;
        RecyclerView recyclerView = contentView.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RankCompanyAdapter(new ArrayList<>());
        adapter.setEmptyView(R.layout.empty_view_text);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the dismiss button of a type 1 row acts here. The row is removed from the
                // list, and the read flag is written as 1 both to every row of login_info and to
                // the in-memory copy in MyApplication.
                if (view.getId() == R.id.v_dismiss) {
                    int viewType = RankCompanyProfitFragment.this.adapter.getItemViewType(position);
                    if (viewType == 1) {
                        //点击消息View消失
                        RankCompanyProfitFragment.this.adapter.remove(position);
                        int isReadMessageForRanking = 1;
                        DatabaseHelper databaseHelper = new DatabaseHelper(getContext(), "baogu.db", null, 5);
                        SQLiteDatabase db = databaseHelper.getReadableDatabase("DB_PASSPHRASE_PLACEHOLDER");
                        db.execSQL("update login_info set isReadMessageForRanking=? ", new String[]{String.valueOf(isReadMessageForRanking)});
                        MyApplication.isReadMessageForRanking = isReadMessageForRanking;
                        db.close();
                    }
                }else if (view.getId() == R.id.iv_follow) {
                    QuickMultipleEntity entity = RankCompanyProfitFragment.this.adapter.getItem(position);
                    if (entity instanceof RankCompanyIncomeInfo) {
                        int isFollow = 1;
                        String option = String.valueOf(isFollow);
                        RankCompanyIncomeInfo companyIncomeInfo = (RankCompanyIncomeInfo) entity;
                        companyIncomeInfo.setFollow(isFollow);
                        RankCompanyProfitFragment.this.adapter.notifyDataSetChanged();
                        // This is the row's own company id, not the companyId field of this
                        // fragment.
                        String companyId = companyIncomeInfo.getCompanyId();
                        RankPresenter rankPresenter = (RankPresenter) presenter;
                        rankPresenter.rankModel.followCompany(rankPresenter, new ResultForwarder(rankPresenter), companyId, option, String.valueOf(position));
                    }
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type 2 rows open the last-season ranking with type 7 and this fragment's
                // companyId under request code 10000. Type 3 rows open the company screen for the
                // row's company under request code 1000, which onActivityResult matches. Other
                // types do nothing on click.
                int viewType = RankCompanyProfitFragment.this.adapter.getItemViewType(position);
                if (viewType == 2) {
                    Intent intent = new Intent(getContext(), RankingLastSeasonActivity.class);
                    intent.putExtra("type", 7);
                    intent.putExtra("companyId", companyId);
                    // With no activity the fragment is not attached, so the launch is skipped.
                    if (getActivity() != null) {
                        getActivity().startActivityForResult(intent, 10000, null);
                    }
                }else if (viewType == 3){
                    QuickMultipleEntity multipleEntity = RankCompanyProfitFragment.this.adapter.getItem(position);
                    if (multipleEntity instanceof RankCompanyIncomeInfo){
                        RankCompanyIncomeInfo incomeInfo = (RankCompanyIncomeInfo) multipleEntity;
                        Intent intent = new Intent(getContext(), SharesMainActivity.class);
                        final String companyId = incomeInfo.getCompanyId();
                        intent.putExtra("companyId",companyId);
                        intent.putExtra("position",position);
                        if (getActivity() != null) {
                            getActivity().startActivityForResult(intent, 1000, null);
                        }
                    }
                }
            }
        });
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // totalPages stays 0 until the first showRankList. While it is 0, or the last page
                // is already loaded, loading ends instead of requesting. For example, with
                // totalPages 3 and pageNumber 3, loadMoreEnd is called.
                if (totalPages != 0 && pageNumber < totalPages) {
                    pageNumber++;
                    ((RankPresenter)presenter).loadCompanyRank(pageNumber,pageSize);
                }else {
                    RankCompanyProfitFragment.this.adapter.getLoadMoreModule().loadMoreEnd();//没有更多
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // These are the header views of the own-rank row; showRank fills them, together with
        // headView.
        rankText = contentView.findViewById(R.id.tv_rank);
        nameText = contentView.findViewById(R.id.tv_name);
        incomeText = contentView.findViewById(R.id.tv_income);
        headView = contentView.findViewById(R.id.sdv_head);
        RelativeLayout rlMySelf = contentView.findViewById(R.id.rl_my_self);
        // Without a company there is no own rank to show, so the header row is taken out of the
        // layout.
        if (TextUtils.isEmpty(companyId)) {
            rlMySelf.setVisibility(View.GONE);
        }
        rlMySelf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        refreshLayout = contentView.findViewById(R.id.srl_refresh);
        // A refresh goes back to the first page, so showRankList replaces the rows instead of
        // appending. It repeats the same three loads as the first load below: income rank, company
        // list and, when a company is set, its own rank.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNumber = 1;
                ((RankPresenter)presenter).loadIncomeRank(1,2);
                ((RankPresenter)presenter).loadCompanyRank(pageNumber,pageSize);
                if (!TextUtils.isEmpty(companyId)) {
                    ((RankPresenter)presenter).loadRankData(companyId);//排行
                }
            }
        });
        ((RankPresenter)presenter).loadIncomeRank(1,2);
        ((RankPresenter)presenter).loadCompanyRank(pageNumber,pageSize);
        if (!TextUtils.isEmpty(companyId)) {
            ((RankPresenter)presenter).loadRankData(companyId);//排行
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result from the company screen (request 1000) with result code 1111 and data
        // carries a follow change. followState 2 sets the row's follow flag to 0 and any other
        // positive value sets it to 1. A value of 0, which is also what a missing extra reads as,
        // changes nothing. For example, company "A" with followState 2 finds the first row for
        // "A", sets it to 0, redraws only that row and stops.
        if (requestCode == 1000 && resultCode == 1111
                && data != null) {
            String companyId = data.getStringExtra("companyId");
            int followState = data.getIntExtra("followState", 0);
            if (!TextUtils.isEmpty(companyId) && followState > 0) {
                List<QuickMultipleEntity> datas = adapter.getData();
                for (int i = 0; i < datas.size(); i++) {
                    QuickMultipleEntity entity = datas.get(i);
                    if (entity instanceof RankCompanyIncomeInfo) {
                        RankCompanyIncomeInfo info = (RankCompanyIncomeInfo) entity;
                        if (companyId.equals(info.getCompanyId())) {
                            int newFollowState = 1;
                            if (followState == 2) {
                                newFollowState = 0;
                            }
                            info.setFollow(newFollowState);
                            adapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
            }
        }
        // Checked for any requestCode. It reloads the current pageNumber without resetting it to 1.
        if (resultCode == 10000) {
            ((RankPresenter)presenter).loadIncomeRank(1,2);//更新
            ((RankPresenter)presenter).loadCompanyRank(pageNumber,pageSize);
            if (!TextUtils.isEmpty(companyId)) {
                ((RankPresenter)presenter).loadRankData(companyId);//排行
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            companyId = getArguments().getString("companyId");
        }
    }

    @Override
    public void showRankList(int totalPages,List<QuickMultipleEntity> infos) {
        // The spinner is stopped and totalPages stored before the adapter check, so even a reply
        // that arrives with no adapter still ends a refresh and updates paging.
        refreshLayout.setRefreshing(false);
        this.totalPages = totalPages;
        if (adapter == null) {
            return;
        }
        // A non-empty reply on page 1 replaces the rows; a later page appends, so 30 rows on page
        // 2 after 30 on page 1 leave 60. An empty reply clears the list only on page 1 or when
        // there are zero pages, then ends load-more. An empty page 3 therefore keeps the rows
        // already shown.
        if (infos != null && infos.size() > 0) {
            adapter.getLoadMoreModule().loadMoreComplete();
            if (pageNumber == 1) {
                adapter.replaceData(infos);
            }else {
                adapter.addData(infos);
            }
        } else {
            if (pageNumber == 1 || totalPages == 0) {
                adapter.replaceData(new ArrayList<>());//清空数据
            }
            adapter.getLoadMoreModule().loadMoreEnd();//没有更多
        }
    }

    public SimpleDraweeView headView;

    @Override
    public void showRank(RankDataInfo info) {
        // A null reply leaves the header as it was.
        if (info != null) {
            // A rank of exactly 88888888 is shown as a fixed text label instead of a number.
            if (info.getRank() == 88888888) {
                rankText.setText("圈外");
            }else {
                rankText.setText(String.valueOf(info.getRank()));
            }
            nameText.setText(info.getName());
            // Income is shown as a percentage with two decimals in the device locale. For example,
            // 3.5 becomes 3.50%, with a comma as the decimal mark in locales that use one.
            incomeText.setText(String.format(Locale.getDefault(),"%.2f%%",info.getIncome()));
            CommonUtils.loadImageWithOptionalPrefix(info.getHead(),headView,true);
        }
    }

    @Override
    public void showLabels(List<String> labels) {
        // Replaces the adapter's top-rank URL list and redraws every row, since the adapter
        // decides which rows use it.
        adapter.topRankUrls = labels;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showHint(boolean result, String message, String... option) {
        // On failure, option[0] is read as the row position in the same string form the follow
        // click passed to followCompany. That row is set back to not followed, undoing the flip
        // made by the click. A row of another type at that position is left alone.
        if (result) {
            ToastUtils.show(R.string.common_follow_successful);//关注成功
        }else {
            //还原
            int position = CommonUtils.parseIntSafe(option[0]);
            QuickMultipleEntity entity = RankCompanyProfitFragment.this.adapter.getItem(position);
            if (entity instanceof RankCompanyIncomeInfo) {
                int isFollow = 0;
                RankCompanyIncomeInfo companyIncomeInfo = (RankCompanyIncomeInfo) entity;
                companyIncomeInfo.setFollow(isFollow);
                RankCompanyProfitFragment.this.adapter.notifyDataSetChanged();
            }
        }
    }
}
