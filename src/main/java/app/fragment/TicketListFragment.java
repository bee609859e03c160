/*
 * Lists tickets for one code and state, with pull-to-refresh and paging. newInstance sets the
 * arguments, and onCreate reads them. initView builds the adapter and sends the first request
 * through the StockTicketPresenter of the hosting MyExchangeActivity, since createPresenter
 * supplies none. Refresh and load-more change pageNumber and request again through the same
 * presenter. Results come back through showList, which replaces the list for page 1 and appends
 * later pages. Outside MyExchangeActivity no request is sent.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.StockTicketsAdapter;
import com.pelvavik.baogu.entity.Ticket;
import com.pelvavik.baogu.new_activity.MyExchangeActivity;

import java.util.ArrayList;
import java.util.List;

import app.ui.base.BaseListFragment;
import app.mvp.presenter.AbstractMvpPresenter;
import app.presenter.StockTicketPresenter;

/**
 * 可重用的票据列表Fragment
 * 用于显示不同状态的票据
 */
public class TicketListFragment extends BaseListFragment<Ticket> {

    private static final String ARG_CODE = "code";
    private static final String ARG_STATE = "state";

    public String code;
    public int state;
    public StockTicketsAdapter adapter;
    public SwipeRefreshLayout refreshLayout;

    public TicketListFragment() {
        // Required empty public constructor
    }

    /**
     * Fragment arguments survive recreation, so onCreate reads code and state again after a
     * restore.
     */
    public static TicketListFragment newInstance(String code, int state) {
        TicketListFragment fragment = new TicketListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CODE, code);
        args.putInt(ARG_STATE, state);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public AbstractMvpPresenter createPresenter() {
        // No presenter of its own; every request goes through the host activity's presenter.
        return null;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_exchange, container, false);

        return view;
    }


    @Override
    public void initView(View view) {
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.srl);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 and calls loadMoreComplete, so load-more works again
                // after an earlier end.
                pageNumber = 1;
                adapter.getLoadMoreModule().loadMoreComplete();
                if (getActivity() instanceof MyExchangeActivity) {
                    ((StockTicketPresenter) ((MyExchangeActivity) getActivity()).presenter).loadStockTickets(code,state,pageNumber,pageSize);
                }

            }
        });
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // code must be non-null here. "ACGN00004" selects the item_discount_ticket row layout, and
        // every other code selects item_stock_ticket.
        if (code.equals("ACGN00004")) {
            adapter = new StockTicketsAdapter(R.layout.item_discount_ticket, new ArrayList<Ticket>(),state,code);

        }else {
            adapter = new StockTicketsAdapter(R.layout.item_stock_ticket, new ArrayList<Ticket>(),state,code);

        }
        adapter.setEmptyView(R.layout.empty_view_text);
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Stops at the last page: with totalPages 3, a pageNumber of 3 ends load-more,
                // while a pageNumber of 2 advances to 3 and requests it. A totalPages of 0 also
                // ends it.
                if (totalPages == 0 || pageNumber >= totalPages) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                    return;
                }

                pageNumber++;
                if (getActivity() instanceof MyExchangeActivity) {
                    ((StockTicketPresenter) ((MyExchangeActivity) getActivity()).presenter).loadStockTickets(code,state,pageNumber,pageSize);
                }
            }
        });
        recyclerView.setAdapter(adapter);

        if (getActivity() instanceof MyExchangeActivity) {
            ((StockTicketPresenter) ((MyExchangeActivity) getActivity()).presenter).loadStockTickets(code,state,pageNumber,pageSize);
        }
    }

    @Override
    public void showList(List<Ticket> list) {
        // Every result stops the refresh spinner, whichever path requested it.
        refreshLayout.setRefreshing(false);
        if (list == null || list.isEmpty()) {
            // An empty first page clears the old rows, and an empty later page keeps them; either
            // way load-more ends.
            if (pageNumber == 1) {
                adapter.replaceData(new ArrayList<Ticket>());
            }
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
            if (pageNumber == 1) {
                adapter.replaceData(list);
            } else {
                // Later pages are appended through addUniqueTickets, while page 1 replaces the
                // list.
                adapter.addUniqueTickets(list);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            code = getArguments().getString(ARG_CODE);
            state = getArguments().getInt(ARG_STATE);
        }
    }

}
