/*
 * Shows one company's market orders in a paged list. MarketOrderApi posts each reply to handler,
 * which parses the reply's "data" array into Order items, appends them to the adapter and advances
 * pageIndex. The first request goes out only when the view exists, the page is visible and nothing
 * has loaded yet. fetchOrders is therefore called from both onCreateView and setUserVisibleHint,
 * and whichever comes second sends it. Later pages come from the adapter's load-more callback,
 * which skips that check, and both paths request pages of 20 at the shared pageIndex.
 */
package app.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.OrderAdapter;
import com.pelvavik.baogu.entity.Order;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import api.player.MarketOrderApi;

public class CompanyOrderFragment extends Fragment {

    /**
     * Read from the "companyId" argument in onCreate; it stays 0 when the fragment has no
     * arguments.
     */
    public int companyId;
    public Activity activity;

    // UI组件
    public View view;
    public Handler handler;
    public RecyclerView recyclerView;
    public List<Order> orders;
    public OrderAdapter adapter;

    /**
     * The 1-based number of the next page to request; after two parsed replies it is 3.
     */
    public int pageIndex = 1;
    public MarketOrderApi orderRepository;

    public boolean viewCreated = false;
    public boolean visibleToUser = false;
    /**
     * Cleared by the first parsed reply, so later visibility changes send no further requests
     * through fetchOrders.
     */
    public boolean needsLoad = true;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (Activity)context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            companyId = getArguments().getInt("companyId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is kept across view recreation. The api below is recreated every time; the list
        // and adapter are created once and kept.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_company_order, container, false);
        }
        orderRepository = new MarketOrderApi();
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_order);
        if (orders == null) {
            orders = new ArrayList<Order>();
            adapter = new OrderAdapter(R.layout.item_order, orders);
        }
        adapter.getLoadMoreModule().setOnLoadMoreListener(loadMoreListener);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);

        viewCreated = true;
        fetchOrders();
        return view;
    }

    /**
     * All three flags must hold. For example, if the page becomes visible before its view is
     * created, nothing is sent; the call at the end of onCreateView then sends the request once
     * the view exists.
     */
    public final void fetchOrders() {
        if (viewCreated && visibleToUser && needsLoad) {
            orderRepository.loadMarketOrders(companyId, pageIndex, 20, handler);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            visibleToUser = true;
            fetchOrders();
        } else {
            visibleToUser = false;
        }
    }

    public OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Requests whatever pageIndex holds. Only a parsed reply advances it, so a failed page
            // is asked for again with the same number.
            orderRepository.loadMarketOrders(companyId, pageIndex, 20, handler);
        }
    };

    {
        // Built in the instance initializer so the handler exists before onCreateView sends the
        // first request. Handler(Callback) binds to the Looper of the thread that constructs the
        // fragment. Every message is parsed the same way, whatever its what value.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // The empty view is inflated once, on the first reply; later replies find it
                // already set and skip this.
                if(adapter.getEmptyLayout() == null) {
                    View view = LayoutInflater.from(activity).inflate(R.layout.layout_empty, null, false);
                    adapter.setEmptyView(view);
                }
                try {
                    JSONObject data = new JSONObject((String) msg.obj);
                    String orderListStr = data.getString("data");
                    Gson gson = new Gson();

                    List<Order> orderList = gson.fromJson(orderListStr, new TypeToken<List<Order>>(){}.getType());
                    adapter.addData(orderList);
                    // Advances even for an empty page. A nextIndex of -1 ends load-more. A JSON
                    // error leaves pageIndex as it was and marks load-more as failed.
                    pageIndex++;
                    needsLoad = false;

                    // Any other nextIndex value only re-arms load-more; the next page number still
                    // comes from pageIndex.
                    if (data.getInt("nextIndex") == -1) {
                        adapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    adapter.getLoadMoreModule().loadMoreFail();
                }
                return true;
            }
        });
    }
}
