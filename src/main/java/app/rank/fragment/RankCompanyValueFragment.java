/*
 * Shows a paged company ranking list from a RankListPresenter and opens a company's screen when
 * its row is tapped. initView wires the click, load-more and pull-to-refresh handlers and asks for
 * the first page; the presenter answers through showQuickGroup. pageNumber, totalPages and
 * pageSize from the base class are shared by those handlers, and pageNumber decides whether a
 * reply replaces or extends the rows. onActivityResult copies a follow change made on the company
 * screen back into the matching row.
 */
package app.rank.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.market.rank.RankCompanyAdapter;
import com.pelvavik.baogu.entity.QuickMultipleEntity;
import com.pelvavik.baogu.entity.RankCompanyValueInfo;
import com.pelvavik.baogu.new_activity.SharesMainActivity;

import app.ui.base.BaseFragment;
import app.mvp.presenter.AbstractMvpPresenter;
import app.presenter.RankListPresenter;
import app.rank.QuickGroupView;

import java.util.ArrayList;
import java.util.List;

public class RankCompanyValueFragment extends BaseFragment implements QuickGroupView {

    public RankCompanyAdapter adapter;
    public SwipeRefreshLayout refreshLayout;



    @Override
    public AbstractMvpPresenter createPresenter() {
        return new RankListPresenter(getActivity());
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rank_company_value, container, false);
    }

    @Override
    public void initView(View contentView) {
        RecyclerView recyclerView = contentView.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RankCompanyAdapter(new ArrayList<>());
        adapter.setEmptyView(R.layout.empty_view_text);
        // Only type 5 rows holding a RankCompanyValueInfo react. They open the company screen for
        // that row's company with request code 1001, which onActivityResult matches. Nothing
        // happens if the fragment has no activity.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int viewType = RankCompanyValueFragment.this.adapter.getItemViewType(position);
                if (viewType == 5){
                    QuickMultipleEntity multipleEntity = RankCompanyValueFragment.this.adapter.getItem(position);
                    if (multipleEntity instanceof RankCompanyValueInfo){
                        RankCompanyValueInfo incomeInfo = (RankCompanyValueInfo) multipleEntity;
                        Intent intent = new Intent(getContext(), SharesMainActivity.class);
                        final String companyId = incomeInfo.getCompanyId();
                        intent.putExtra("companyId",companyId);
                        intent.putExtra("position",position);
                        if (getActivity() != null) {
                            getActivity().startActivityForResult(intent, 1001, null);
                        }
                    }
                }
            }
        });
        // Asks for the next page only after showQuickGroup has reported a non-zero page count and
        // the last page is not yet loaded. With totalPages 4 and pageNumber 4, loading ends
        // instead of sending a request.
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (totalPages != 0 && pageNumber < totalPages) {
                    pageNumber++;
                    ((RankListPresenter)presenter).loadRankList(pageNumber,pageSize);
                }else {
                    RankCompanyValueFragment.this.adapter.getLoadMoreModule().loadMoreEnd();//没有更多
                }
            }
        });
        recyclerView.setAdapter(adapter);
        refreshLayout = contentView.findViewById(R.id.srl_refresh);
        // A refresh starts again at page 1, so the reply replaces the list rather than appending
        // to it.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNumber = 1;
                ((RankListPresenter)presenter).loadRankList(pageNumber,pageSize);
            }
        });
        ((RankListPresenter)presenter).loadRankList(pageNumber,pageSize);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getArguments();
    }

    @Override
    public void showQuickGroup(int totalPages,List<QuickMultipleEntity> infos) {
        // The spinner and page count are updated before the adapter check, so any reply still ends
        // a refresh.
        refreshLayout.setRefreshing(false);
        this.totalPages = totalPages;
        if (adapter == null) {
            return;
        }
        // Page 1 replaces the rows and later pages append. An empty reply clears the list only on
        // page 1 or with zero pages, and always ends load-more, so an empty later page keeps what
        // is already shown.
        if (infos != null && infos.size() > 0) {
            adapter.getLoadMoreModule().loadMoreComplete();
            if (pageNumber == 1){
                adapter.replaceData(infos);
            }else {
                adapter.addData(infos);
            }
        } else {
            if (pageNumber == 1 || totalPages == 0){
                adapter.replaceData(new ArrayList<>());//清空数据
            }
            adapter.getLoadMoreModule().loadMoreEnd();//没有更多
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Follow changes come back from the company screen with result code 1111. followState 2
        // sets the matching row to 0 and any other positive value sets it to 1. A missing extra
        // reads as 0 and changes nothing. Only the first row with that company id is updated and
        // redrawn.
        if (requestCode == 1001 && resultCode == 1111
                && data != null) {
            String companyId = data.getStringExtra("companyId");
            int followState = data.getIntExtra("followState", 0);
            if (!TextUtils.isEmpty(companyId) && followState > 0) {
                List<QuickMultipleEntity> datas = adapter.getData();
                for (int i = 0; i < datas.size(); i++) {
                    QuickMultipleEntity entity = datas.get(i);
                    if (entity instanceof RankCompanyValueInfo) {
                        RankCompanyValueInfo info = (RankCompanyValueInfo) entity;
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
    }
}
