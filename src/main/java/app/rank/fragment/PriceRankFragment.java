/*
 * Shows the company share-price ranking as a paged list with pull-to-refresh and load-more, backed
 * by PriceRankPresenter. On setup it makes two requests. The first goes straight through the
 * presenter's rankApi with a TopThreeRankCallback. The second is loadRankList for the current
 * page, whose rows come back through showQuickList, which replaces the list on page 1 and appends
 * to it on later pages. showTags fills the adapter's header avatar URLs separately. A view type 2
 * row opens a ranking screen for this company. A company row opens the company screen, and the
 * follow state it sends back updates that row.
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
import com.pelvavik.baogu.entity.RankCompanyPriceInfo;
import com.pelvavik.baogu.new_activity.RankingLastSeasonActivity;
import com.pelvavik.baogu.new_activity.SharesMainActivity;

import app.client.core.presenter.PriceRankPresenter;
import app.presenter.TopThreeRankCallback;
import app.rank.QuickListView;
import app.ui.base.BaseFragment;
import app.mvp.presenter.AbstractMvpPresenter;

import java.util.ArrayList;
import java.util.List;

public class PriceRankFragment extends BaseFragment implements QuickListView {
    /**
     * Set from the "companyId" argument and forwarded to the ranking screen opened from view type
     * 2 rows; it stays null when there are no arguments.
     */
    public String companyId;
    /**
     * 公司折股价排行列表
     */
    public RankCompanyAdapter adapter;
    public SwipeRefreshLayout refreshLayout;
    @Override
    public View createContentView(LayoutInflater inflater,ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rank_company_price, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before the fragment's view is created, so companyId is set before any row
        // can be tapped.
        if (getArguments() != null) {
            companyId = getArguments().getString("companyId");
        }
    }

    @Override
    public void initViews(View view) {
        RecyclerView rv= view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        List<QuickMultipleEntity> data=new ArrayList<>();
        adapter=new RankCompanyAdapter(data);
        adapter.setEmptyView(R.layout.empty_view_text);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int itemType=PriceRankFragment.this.adapter.getItemViewType(position);
                // A view type 2 row opens the ranking screen with type 11 and this fragment's
                // company id. It uses request code 10000, which onActivityResult does not handle.
                if(itemType==2){
                    Intent rankTypeIntent= new Intent(getContext(), RankingLastSeasonActivity.class);
                    rankTypeIntent.putExtra("type", 11);
                    rankTypeIntent.putExtra("companyId", companyId);
                    if(getActivity()!=null){
                        getActivity().startActivityForResult(rankTypeIntent,10000,null);
                    }
                }else if(itemType==6){
                    QuickMultipleEntity quickMultipleEntity=
                            PriceRankFragment.this.adapter.getItem(position);
                    if(quickMultipleEntity instanceof RankCompanyPriceInfo){
                        RankCompanyPriceInfo priceInfo=(RankCompanyPriceInfo) quickMultipleEntity;
                        Intent intent=new Intent(getContext(), SharesMainActivity.class);
                        intent.putExtra("companyId",priceInfo.getCompanyId());
                        intent.putExtra("position",position);
                        if(getActivity()!=null) {
                            // Request code 1001 is the one onActivityResult checks for.
                            getActivity().startActivityForResult(intent, 1001, null);
                        }
                    }
                }
            }
        });
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With totalPages 4 and pageNumber 2, page 3 is requested. At page 4, or while
                // totalPages is 0, load-more is ended instead.
                if(totalPages!=0&&pageNumber<totalPages){
                    // The page number is raised before the request, so showQuickList sees a page
                    // above 1 and appends the rows.
                    pageNumber++;
                    ((PriceRankPresenter)presenter).loadRankList(pageNumber,sortType);
                }else{
                    PriceRankFragment.this.adapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        });
        rv.setAdapter(adapter);
        refreshLayout=view.findViewById(R.id.srl_refresh);
        // Pull-to-refresh resets to page 1 so the reply replaces the rows; the separate
        // TopThreeRankCallback request is not repeated.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //下拉刷新
                pageNumber=1;
                ((PriceRankPresenter)presenter).loadRankList(pageNumber,sortType);
            }
        });
        PriceRankPresenter pre=(PriceRankPresenter)presenter;
        // This request goes straight to rankApi with the presenter and a TopThreeRankCallback
        // built over it. It is sent before the first list page and is only made once, from
        // initViews.
        pre.rankApi.loadCompanyPriceRank(1,2,pre,
                new TopThreeRankCallback(pre));
        ((PriceRankPresenter)presenter).loadRankList(pageNumber,sortType);
    }

    @Override
    public AbstractMvpPresenter createPresenter() {
        // Every load casts presenter to PriceRankPresenter, and initViews also reaches its rankApi
        // field, so this must stay the presenter type.
        return new PriceRankPresenter(getActivity());
    }

    @Override
    public void showQuickList(int totalPage, List<QuickMultipleEntity> chairmenList) {
        // The spinner stops on every reply, and totalPages is stored before the adapter check, so
        // the next load-more sees the new count.
        refreshLayout.setRefreshing(false);
        totalPages=totalPage;
        if(adapter==null){return;}
        if(chairmenList!=null&&chairmenList.size()>0){
            // Marks the current load-more as done, so scrolling can request the next page.
            adapter.getLoadMoreModule().loadMoreComplete();
            if(pageNumber==1){
                adapter.replaceData(chairmenList);
            }else{
                adapter.addData(chairmenList);
            }
        }else{
            // An empty reply for page 1, or with no pages, clears the rows so the empty view
            // shows; for example, an empty page 3 keeps the rows already loaded. Load-more then
            // ends in both cases.
            if(pageNumber==1||totalPages==0){
                adapter.replaceData(new ArrayList<>());
            }
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void showTags(List<String> list) {
        // Replaces the adapter's header avatar URLs and redraws every row. adapter must already
        // exist, so this cannot run before initViews.
        adapter.topRankUrls = list;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results with request code 1001 and result code 1111 change a row.
        if(requestCode==1001&&resultCode== 1111)
        {
            if(data==null){
                return;
            }
            String productId=data.getStringExtra("companyId");
            int followState=data.getIntExtra("followState",0);
            // A result missing the company id, or with a follow state of 0 or below, changes
            // nothing.
            if(TextUtils.isEmpty(productId) || followState<=0){
                return;
            }

            List<QuickMultipleEntity> multipleEntities = adapter.getData();
            for (int i = 0; i < multipleEntities.size(); i++) {
                QuickMultipleEntity entity = multipleEntities.get(i);

                if(entity instanceof RankCompanyPriceInfo){
                    RankCompanyPriceInfo info= (RankCompanyPriceInfo) entity;

                    if(productId.equals(info.getCompanyId())){
                        // Follow state 2 clears the follow flag to 0, and any other positive state
                        // sets it to 1.
                        info.setFollow(followState!=2?1:0);
                        adapter.notifyItemChanged(i);
                        // Only the first row with a matching company id is updated and redrawn;
                        // the loop ends there.
                        return;
                    }
                }
            }
        }
    }
}
