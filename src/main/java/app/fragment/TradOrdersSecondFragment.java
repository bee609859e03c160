/*
 * Shows unfilled orders of type 2 in pages of 10, fetched through TradUnDealOrdersPresenter, with
 * pull-to-refresh and load-more; presenter, activity and endFailedLoad come from
 * CancellableFragment. page holds the next page to request, with 0 marking that the last page has
 * arrived. Results and errors reach the view through showUnDealOrders and showOrderError, which do
 * their work on the UI thread.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.TradOrderUnDealAdapter;
import com.pelvavik.baogu.entity.TradUnDealOrdersBean;

import app.mvp.presenter.AbstractMvpPresenter;
import app.mvp.presenter.CancellableFragment;
import app.presenter.TradUnDealOrdersPresenter;
import app.view.callback.UnDealOrdersView;

import java.util.ArrayList;

/**
 * 未成交委托订单列表（订单类型 2）
 */

public class TradOrdersSecondFragment extends CancellableFragment implements UnDealOrdersView {

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private TradOrderUnDealAdapter adapter;

    /**
     * page starts at 1 for the first request and is recomputed from each reply.
     */
    private int page = 1;


    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_trad_all_list, container, false);
    }

    @Override
    protected AbstractMvpPresenter createPresenter() {
        return new TradUnDealOrdersPresenter(activity);
    }


    /** 与 TradOrdersFirstFragment 不同之处是请求传入的订单类型不同 */
    @Override
    protected void initView(View view) {

        refreshLayout = view.findViewById(R.id.srl_trad_all_list);
        recyclerView = view.findViewById(R.id.rv_trad_all_list);

        adapter = new TradOrderUnDealAdapter(R.layout.item_trad_order_all, new ArrayList<>());

        //设置初始空数据显示
        TextView emptyTextView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.empty_view_text, null);
        // The empty view is inflated without a parent and is shown whenever the list has no
        // orders.
        if(emptyTextView != null) {
            emptyTextView.setText("暂无订单");
            adapter.setEmptyView(emptyTextView);
        }


        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // When page is 0 the last page is already loaded, so the footer is ended without a
                // request.
                if (page == 0)
                    adapter.getLoadMoreModule().loadMoreEnd();
                else
                    ((TradUnDealOrdersPresenter) presenter).loadUnDealOrders(2, page, 10, false);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                // Resetting page to 1 and the footer to idle lets load-more work again after a
                // refresh that follows an ended list; true marks the reply as a refresh.
                page = 1;
                adapter.getLoadMoreModule().loadMoreComplete();
                ((TradUnDealOrdersPresenter) presenter).loadUnDealOrders(2, page, 10, true);
            }
        });

        ((TradUnDealOrdersPresenter) presenter).loadUnDealOrders(2, page, 10, false);

    }

    @Override
    public void showUnDealOrders(TradUnDealOrdersBean tradUnDealOrdersBean, boolean refresh) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Refresh replies stop the spinner, other replies set the footer back to idle.
                if (refresh)
                    refreshLayout.setRefreshing(false);
                else
                    adapter.getLoadMoreModule().loadMoreComplete();

                // With 2 pages in total, a reply to page 1 with currPage 1 sets page to 2, and a
                // reply to page 2 sets it to 0.
                page = page < tradUnDealOrdersBean.getTotalPage() ? tradUnDealOrdersBean.getCurrPage() + 1 : 0;

                // A non-empty page either replaces the list, for a refresh, or is appended with
                // addNewData.
                if (tradUnDealOrdersBean.getList() != null && tradUnDealOrdersBean.getList().size() > 0) {
                    if (refresh)
                        adapter.replaceData(tradUnDealOrdersBean.getList());
                    else
                        adapter.addNewData(tradUnDealOrdersBean.getList());
                }
                else {
                    // An empty page clears the list only on refresh, and in both cases ends
                    // load-more even if page was just set above 0.
                    if (refresh)
                        adapter.replaceData(new ArrayList<>());
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        });
    }

    /**
     * Stops the refresh spinner, or marks a pending load-more as failed; no message is shown.
     */
    @Override
    public void showOrderError(String msg) {
        // 请求失败时停止刷新动画
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                endFailedLoad(refreshLayout, adapter.getLoadMoreModule());
            }
        });
    }


}
