/*
 * Searches companies by a keyword that the search screen supplies, and shows the paged results in
 * a list with load-more. A request goes out only once the view exists, the page is visible and a
 * new keyword has arrived. Each reply arrives as a JSON string in a Message to the handler. The
 * handler appends the parsed items to stockList, stores the next offset and updates the load-more
 * state. Load-more repeats the search with the stored nextIndex, and tapping a row opens the
 * company screen with that row's id.
 */
package app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.activity.CompanyActivity;
import com.pelvavik.baogu.activity.SearchActivity;
import com.pelvavik.baogu.adapter.ShareholdingAdapter;
import com.pelvavik.baogu.entity.ShareholdingStock;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import api.player.PlayerSearchApi;

public class CompanySearchFragment extends Fragment implements SearchActivity.KeywordListener {
    public RecyclerView recyclerView;
    public List<ShareholdingStock> stockList;
    public ShareholdingAdapter adapter;
    public PlayerSearchApi companyModel;
    public String keyword;
    /**
     * Offset sent with each search. It is reset to 0 for a new keyword and then taken from each
     * reply's nextIndex, where -1 means there are no more pages.
     */
    public int nextIndex = 0;
    public Activity activity;
    public View rootView;
    public boolean viewCreated = false;
    public boolean visibleToUser = false;
    /**
     * Set by each new keyword and cleared when that keyword's first request goes out, so each
     * keyword starts exactly one first-page request.
     */
    public boolean keywordSet = false;
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The empty layout is inflated and attached only on a reply that finds none set yet.
            FrameLayout emptyView = adapter.getEmptyLayout();
            if (emptyView == null) {
                View rootView = LayoutInflater.from(activity).inflate(R.layout.layout_empty, null, false);
                adapter.setEmptyView(rootView);
            }
            try {
                // msg.obj must be the raw response string. A missing field or malformed JSON jumps
                // to the catch block, and any items parsed before the failure stay in stockList.
                JSONObject json = new JSONObject((String) msg.obj);
                int code = json.getInt("code");
                // Any other code leaves the list and the load-more state unchanged.
                if (code == 200) {
                    JSONArray data = json.getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject companyJson = data.getJSONObject(i);
                        ShareholdingStock stock = new ShareholdingStock();
                        stock.setCompanyId(companyJson.getInt("id"));
                        stock.setHead(companyJson.getString("head"));
                        stock.setName(companyJson.getString("name"));
                        stock.setCode(companyJson.getString("code"));
                        stock.setCurrentPrice(companyJson.getDouble("current_price"));
                        stock.setPriceChange(companyJson.getDouble("price_change"));
                        stockList.add(stock);
                    }
                    adapter.notifyDataSetChanged();
                    // Example: a reply with 20 items and nextIndex 20 keeps load-more open, and
                    // the next request is sent with offset 20. A reply with nextIndex -1 ends
                    // load-more.
                    nextIndex = json.getInt("nextIndex");
                    if (nextIndex == -1) {
                        adapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
            } catch (JSONException e) {
                // On a parse failure the list is redrawn with whatever was added and load-more is
                // marked as failed.
                e.printStackTrace();
                adapter.notifyDataSetChanged();
                adapter.getLoadMoreModule().loadMoreFail();
            }
            return true;
        }
    });

    @Override
    public void onKeywordChanged(String newKeyword) {
        // The list and the offset are cleared before the keyword is stored, so the next request
        // starts at the first page of the new search.
        nextIndex = 0;
        stockList.clear();
        adapter.notifyDataSetChanged();
        keyword = newKeyword;
        keywordSet = true;
        loadDataIfReady();
    }

    public final void loadDataIfReady() {
        // All three conditions must hold. Whichever of view creation, visibility or keyword
        // arrives last triggers the first load. A keyword is searched once; later pages come
        // from load-more, so showing the page again sends nothing.
        if (!viewCreated || !visibleToUser || !keywordSet) {
            return;
        }
        keywordSet = false;
        companyModel.searchPlayers(keyword, 1, 20, nextIndex, handler);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept when the view is recreated, but the list, adapter and search
        // API are built anew. Earlier results are therefore not shown again until a new keyword
        // arrives.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_search_company, container, false);
        }
        recyclerView = rootView.findViewById(R.id.rv_company);
        stockList = new ArrayList<>();
        adapter = new ShareholdingAdapter(R.layout.item_shareholding, stockList);
        adapter.getLoadMoreModule().setOnLoadMoreListener(loadMoreListener);
        adapter.setOnItemClickListener(itemClickListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        companyModel = new PlayerSearchApi();
        viewCreated = true;
        loadDataIfReady();
        return rootView;
    }

    /**
     * Visibility is one of the three load conditions. Becoming visible sends a keyword that is
     * still waiting.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            visibleToUser = true;
            loadDataIfReady();
        } else {
            visibleToUser = false;
        }
    }

    public OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The position indexes stockList directly, which is the list the adapter was built on.
            ShareholdingStock stock = stockList.get(position);
            int companyId = stock.getCompanyId();
            Intent intent = new Intent(activity, CompanyActivity.class);
            intent.putExtra("companyId", companyId);
            startActivity(intent);
        }
    };

    public OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Load-more reuses the current keyword and the offset from the last reply. The reply
            // goes through the same handler and is appended to the list.
            companyModel.searchPlayers(keyword, 1, 20, nextIndex, handler);
        }
    };
}
