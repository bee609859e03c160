/*
 * Lists products matching the search keyword, paged through PlayerSearchApi. onKeywordChanged
 * resets the paging cursor and the list and arms a new search, which loadIfReady sends once the
 * view exists and the page is visible. Replies reach handler, which parses a page into the
 * adapter. Load-more then requests further pages using the cursor the last reply returned. Two
 * EventBus subscribers keep the comment and like counts of shown rows in step with events raised
 * elsewhere.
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.activity.SearchActivity;
import com.pelvavik.baogu.adapter.ProductWithLikeAnimateAdapter;
import com.pelvavik.baogu.entity.Product;
import com.pelvavik.baogu.entity.ProductLikeBean;
import com.pelvavik.baogu.respondBeans.CommentReplyProductRespond;

import java.util.ArrayList;
import java.util.List;

import app.event.EventBusUtils;
import api.player.PlayerSearchApi;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import app.network.ReplyRelay;

public class SearchProductFragment extends Fragment implements SearchActivity.KeywordListener {

    public View rootView;
    public Activity activity;
    public RecyclerView recyclerView;
    public PlayerSearchApi searchApi;
    public String keyword;
    /**
     * Paging cursor sent with each search. It is 0 for the first page, replaced by each reply's
     * nextIndex, and -1 once the server reports no more pages.
     */
    public int nextIndex = 0;
    public List<Product> products;
    public ProductWithLikeAnimateAdapter adapter;

    /**
     * These are three gates read by loadIfReady. They may turn true in any order, and the search
     * fires on whichever call completes the set.
     */
    public boolean viewCreated = false;
    public boolean visible = false;
    public boolean keywordReady = false;
    // Appends a page of search results and updates the load-more state
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The empty view is attached on the first reply and reused after that.
            if(adapter.getEmptyLayout() == null) {
                View empty = LayoutInflater.from(activity).inflate(R.layout.layout_empty, null, false);
                adapter.setEmptyView(empty);
            }
            try {
                JSONObject object = new JSONObject((String) msg.obj);
                // A code other than 200 adds nothing and leaves the load-more state untouched. A
                // JSON error does the same and is only printed.
                if (object.getInt("code") == 200) {
                    String data = object.getString("data");
                    List<Product> dates = new Gson().fromJson(data,  new TypeToken<List<Product>>() {
                    }.getType());
                    for(Product product:dates) {
                        // Copies the value from getCompanyheadUrl into setCompanyHeadUrl for every
                        // parsed product before the page is added.
                        product.setCompanyHeadUrl(product.getCompanyheadUrl());
                    }
                    adapter.addData(dates);
                    // Example: a reply with nextIndex 20 completes this load, and the next
                    // load-more sends 20. A later reply with -1 marks the list as fully loaded.
                    nextIndex = object.getInt("nextIndex");
                    if (nextIndex == -1) {
                        adapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        }
    });

    public OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Reuses the current keyword and the cursor from the last reply. The generation is
            // captured at request time, so a page requested before a keyword change stays tied to
            // the old generation.
            searchApi.searchPlayers(keyword, 2, 20, nextIndex, replyHandler());
        }
    };


    @Override
    public void onKeywordChanged(String keyword) {
        // Resetting the cursor and bumping searchGeneration first makes replies still in flight
        // for the old keyword fail the check built in replyHandler. The list is cleared only once
        // the view has built it.
        nextIndex = 0;
        searchGeneration++;
        if (products != null) {
            products.clear();
            adapter.notifyDataSetChanged();
        }
        this.keyword = keyword;
        keywordReady = true;
        loadIfReady();
    }

    // Searches only once the view exists, the page is visible and a keyword is set; once per
    // keyword, as later pages come from load-more
    public final void loadIfReady() {
        if(viewCreated && visible && keywordReady) {
            keywordReady = false;
            searchApi.searchPlayers(keyword, 2, 20, nextIndex, replyHandler());
        }
    }

    /**
     * Incremented on every keyword change and compared against the value replyHandler captured
     * when a request was made.
     */
    private int searchGeneration = 0;

    // Returns a handler that forwards a reply only while the keyword it was requested for is current
    private Handler replyHandler() {
        final int generation = searchGeneration;
        return ReplyRelay.whileCurrent(() -> generation == searchGeneration, handler);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addCommentNum(CommentReplyProductRespond commentReplyProductRespond) {
        // Every row with the replied-to product id gains one comment. Rows of other products are
        // untouched, and the whole list is redrawn.
        for (Product product : adapter.getData()) {
            if (product.getProductId() == commentReplyProductRespond.getProductId()) {
                product.setCommentNum(product.getCommentNum()+1);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getProductLike(ProductLikeBean productLikeBean) {
        // Each matching row is marked liked and its like count goes up by one.
        for (Product product : adapter.getData()) {
            if (product.getProductId() == productLikeBean.getProductId()) {
                product.setProductLike(1);
                product.setGoodNum(product.getGoodNum()+1);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Subscribes to the like and comment events until onDestroy unregisters the fragment.
        EventBusUtils.register(this);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_search_product, container, false);
        }
        searchApi = new PlayerSearchApi();
        recyclerView = rootView.findViewById(R.id.rv_product);
        // A fresh list and adapter are made on each view creation, even when rootView is reused.
        // Load-more requests come through loadMoreListener.
        products = new ArrayList<>();
        adapter = new ProductWithLikeAnimateAdapter(R.layout.item_with_like_animate_product, products, 2);
        adapter.getLoadMoreModule().setOnLoadMoreListener(loadMoreListener);
        adapter.setOwnItemChildClickListener(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        // Marking the view as created and then calling loadIfReady sends a search that was armed
        // before the view existed.
        viewCreated = true;
        loadIfReady();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible can complete the three gates. For example, a keyword set while another
        // tab was shown is searched when this tab is selected. Hiding the page only clears the
        // flag.
        if(isVisibleToUser) {
            visible = true;
            loadIfReady();
        } else {
            visible = false;
        }
    }
}
