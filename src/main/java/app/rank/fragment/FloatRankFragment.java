/*
 * Shows a paged rise-or-fall company ranking with pull-to-refresh and load-more. Each load calls
 * FloatRankPresenter.loadRank with type 2 when isRise is true and 3 otherwise, plus the inherited
 * page number and sort type. Results come back through showQuickPage, which replaces the rows for
 * page 1 and appends them for later pages. Tapping a company row opens its company screen for
 * result, and a follow state sent back from there updates that row's follow flag.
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
import com.pelvavik.baogu.new_activity.SharesMainActivity;

import app.presenter.FloatRankPresenter;
import app.rank.QuickPageView;
import app.ui.base.BaseFragment;
import app.mvp.presenter.AbstractMvpPresenter;

import java.util.ArrayList;
import java.util.List;

public class FloatRankFragment extends BaseFragment implements QuickPageView {
    public RankCompanyAdapter adapter;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Read by every load, so changing it before a reload, as CompanyTabFragment does, switches
     * between the rise and fall lists.
     */
    public boolean isRise=true;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rank_company_price_float, container, false);
    }

    @Override
    public void initViews(View view) {
        RecyclerView rv=view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        List<QuickMultipleEntity> data=new ArrayList<>();
        adapter=new RankCompanyAdapter(data);
        adapter.setEmptyView(R.layout.empty_view_text);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only rows of view type 6 that hold a RankCompanyPriceInfo respond to taps; all
                // other rows ignore them.
                int itemType=FloatRankFragment.this.adapter.getItemViewType(position);

                //股份公司详情页
                if(itemType==6){
                    QuickMultipleEntity quickMultipleEntity=FloatRankFragment.this.adapter.getItem(position);
                    if(quickMultipleEntity instanceof  RankCompanyPriceInfo){
                        RankCompanyPriceInfo priceInfo=(RankCompanyPriceInfo) quickMultipleEntity;
                        Intent intent=new Intent(getContext(), SharesMainActivity.class);
                        intent.putExtra("companyId",priceInfo.getCompanyId());
                        intent.putExtra("position",position);
                        if(getActivity()!=null) {
                            // Request code 1003 is the one onActivityResult checks for.
                            getActivity().startActivityForResult(intent, 1003, null);
                        }
                    }
                }
            }
        });
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With totalPages 5 and pageNumber 3, page 4 is requested. At page 5, or while
                // totalPages is 0, load-more is ended instead.
                if(totalPages!=0&&pageNumber<totalPages){
                    // The page number is advanced before the request, so showQuickPage sees a page
                    // above 1 and appends the rows.
                    pageNumber++;
                    ((FloatRankPresenter)presenter).loadRank(isRise?2:3, pageNumber,sortType);
                }else{
                    FloatRankFragment.this.adapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        });

        rv.setAdapter(adapter);
        refreshLayout=view.findViewById(R.id.srl_refresh);
        // Pull-to-refresh goes back to page 1, so the reply replaces the list instead of extending
        // it.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //下拉刷新
                pageNumber=1;
                ((FloatRankPresenter)presenter).loadRank(isRise?2:3,pageNumber,sortType);
            }
        });

        ((FloatRankPresenter)presenter).loadRank(isRise?2:3,pageNumber,sortType);
    }

    @Override
    public AbstractMvpPresenter createPresenter() {
        // Every load casts presenter to FloatRankPresenter, so this must stay the presenter type.
        return new FloatRankPresenter(getActivity());
    }

    @Override
    public void showQuickPage(int totalPage, List<QuickMultipleEntity> chairmenList) {
        // The refresh spinner stops on every reply, empty or not, and totalPages is stored even if
        // the adapter is not ready.
        refreshLayout.setRefreshing(false);
        totalPages=totalPage;
        if(adapter==null){return;}
        if(chairmenList!=null&&chairmenList.size()>0){
            // Marks the current load-more as done, so scrolling can trigger the next page.
            adapter.getLoadMoreModule().loadMoreComplete();
            if(pageNumber==1){
                adapter.replaceData(chairmenList);
            }else{
                adapter.addData(chairmenList);
            }
        }else{
            // An empty reply for page 1, or with no pages at all, clears the rows so the empty
            // view shows. An empty later page keeps the rows already loaded. Either way, load-more
            // ends.
            if(pageNumber==1||totalPages==0){
                adapter.replaceData(new ArrayList<>());
            }
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1003 with result code 1111 changes a row.
        if(requestCode== 1003
                &&resultCode== 1111)
        {
            if(data==null){
                return;
            }
            String productId=data.getStringExtra("companyId");
            int followState=data.getIntExtra("followState",0);
            // A result with no company id, or with a follow state of 0 or below, is ignored.
            if(TextUtils.isEmpty(productId) || followState<=0){
                return;
            }

            List<QuickMultipleEntity> multipleEntities = adapter.getData();
            for (int i = 0; i < multipleEntities.size(); i++) {
                QuickMultipleEntity entity = multipleEntities.get(i);

                if(entity instanceof RankCompanyPriceInfo){
                    RankCompanyPriceInfo info= (RankCompanyPriceInfo) entity;

                    if(productId.equals(info.getCompanyId())){
                        // Follow state 2 sets the flag to 0, and any other positive state sets it
                        // to 1; for example, 1 gives 1 and 2 gives 0.
                        info.setFollow(followState!=2?1:0);
                        adapter.notifyItemChanged(i);
                        // Stops at the first row with a matching company id; any later duplicate
                        // keeps its old flag.
                        return;
                    }
                }
            }
        }
    }
}
