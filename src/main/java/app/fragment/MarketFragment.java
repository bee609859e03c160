/*
 * Loads recommended shares from the server page by page and shows them in a RecyclerView.
 * loadShares posts a form request tagged with a fresh requestSerial, and ShareOrderCallback hands
 * the reply to responseHandler, which drops stale replies, appends the parsed rows and stores the
 * server's nextIndex for the next page. The card and list adapters wrap the same shares list, so
 * every change notifies both and both load-more footers are kept in the same state.
 * CompanyOpenListener and MarketLoadMoreListener get this fragment and read shares or call
 * loadShares.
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.MarketCardModeAdapter;
import com.pelvavik.baogu.adapter.MarketListModeAdapter;
import com.pelvavik.baogu.component.MarketSortView;
import com.pelvavik.baogu.entity.SharesRecommend;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import api.player.SharedConfig;
import api.player.ShareOrderCallback;
import app.util.CommonUtils;

/**
 * 【市场】界面的 Fragment
 *
 */

public class MarketFragment extends Fragment {

    public View view;
    /**
     * Set in onAttach and used as the Context for the layout manager and for the intents built by
     * CompanyOpenListener.
     */
    public Activity activity;
    public MarketSortView sortView;
    public RecyclerView recyclerView;

    public MarketCardModeAdapter cardAdapter;
    public MarketListModeAdapter listAdapter;

    // 主角股数据
    public List<SharesRecommend> shares = new ArrayList<>();

    // M 推荐主角股模型层
    public SharedConfig recommendModel = new SharedConfig();
    // 发送请求使用的 index
    public int nextIndex = 0;
    // 请求使用的排序方式 sortType
    public int sortType = 1;
    // 最近一次请求的序号，随响应的 what 带回：旧请求的响应不再处理
    public int requestSerial = 0;


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        // The inflated view is kept across calls, but views, adapters and listeners are rebuilt
        // and loadShares(false) reloads from index 0 every time this runs.
        if (view == null)
            view = inflater.inflate(R.layout.fragment_market, container, false);

        sortView = view.findViewById(R.id.marketSortView);
        recyclerView = view.findViewById(R.id.rv_shares_recommend);

        sortView.setOnTabSelectListener(new MarketSortListener(this));


        // 卡片模式 mode
        cardAdapter = new MarketCardModeAdapter(R.layout.item_shares_recommend, shares);
        cardAdapter.getLoadMoreModule().setOnLoadMoreListener(new MarketLoadMoreListener(this));
        cardAdapter.setOnItemChildClickListener(new CompanyOpenListener(this));

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Only the card adapter is attached here; the list adapter is built and wired but not set
        // on the RecyclerView in this method.
        recyclerView.setAdapter(cardAdapter);

        // 列表模式
        listAdapter = new MarketListModeAdapter(R.layout.item_market_list_mode, shares);
        listAdapter.getLoadMoreModule().setOnLoadMoreListener(new CompanyLoadMoreListener(this));
        // item点击
        listAdapter.setOnItemClickListener(new CompanyItemClickListener(this));

        loadShares(false);

        return view;
    }


    /** 加载市场数据时 */
    public final void loadShares(boolean isLoadMore) {

        // A fresh load resets the offset and empties the list before sending, and notifies both
        // adapters so old rows disappear at once.
        if (!isLoadMore) {
            nextIndex = 0;
            shares.clear();
            cardAdapter.notifyDataSetChanged();
            listAdapter.notifyDataSetChanged();
        }

        // 发送请求，并根据响应结果调用回调
        Objects.requireNonNull(recommendModel);
        // The form asks for 15 rows starting at nextIndex, for the player held by recommendModel,
        // ordered by sortType; limitNumber is always 0.
        okhttp3.FormBody.Builder params = new okhttp3.FormBody.Builder();
        params.add("playerId", String.valueOf(recommendModel.playerId));
        params.add("index", String.valueOf(nextIndex));
        params.add("number", String.valueOf(15));
        params.add("limitNumber", String.valueOf(0));
        params.add("sortType", String.valueOf(sortType));
        // requestSerial is raised before the callback is built, so the callback carries the value
        // the handler compares against: with requestSerial at 2, this request is tagged 3 and
        // requestSerial becomes 3.
        CommonUtils.sendPostRequest("http://rest.market.example/service/player/find", params.build(),
                new ShareOrderCallback(recommendModel, responseHandler, ++requestSerial));
    }


    public Handler responseHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // A reply to an earlier request (before a sort change or a new load) would mix pages.
            if (msg.what != requestSerial)
                return true;
            try {
                JSONObject res = new JSONObject((String) msg.obj);
                // On a non-200 code the message is shown and a pending load-more fails, so it can
                // be asked for again; the list and nextIndex stay unchanged.
                if (res.getInt("code") != 200) {
                    ToastUtils.show(res.optString("msg"));
                    cardAdapter.getLoadMoreModule().loadMoreFail();
                    listAdapter.getLoadMoreModule().loadMoreFail();
                }
                else {
                    String sharesJson = res.getString("sharesRecommend");
                    // This local list shadows the field, which is why the field is reached through
                    // MarketFragment.this.
                    List<SharesRecommend> shares = new Gson().fromJson(sharesJson,
                            new TypeToken<List<SharesRecommend>>() {
                            }.getType());
                    MarketFragment.this.shares.addAll(shares);
                    cardAdapter.notifyDataSetChanged();
                    listAdapter.notifyDataSetChanged();
                    // The server's nextIndex becomes the index sent by the next loadShares(true)
                    // call.
                    nextIndex = res.getInt("nextIndex");
                    // 因为分页了，所以要判断是否还有多余的没有获取，-1 代表全部获取结束了
                    if (nextIndex == -1) {
                        // -1 ends load-more on both footers, so scrolling to the end no longer
                        // asks for a page.
                        cardAdapter.getLoadMoreModule().loadMoreEnd();
                        listAdapter.getLoadMoreModule().loadMoreEnd();
                    }
                    else {
                        // Otherwise the footers return to idle and the next scroll to the end asks
                        // for the page at nextIndex.
                        cardAdapter.getLoadMoreModule().loadMoreComplete();
                        listAdapter.getLoadMoreModule().loadMoreComplete();
                    }

                }
            }
            catch (JSONException e) {
                // A body that is not JSON or lacks a field lands here; if nextIndex is the missing
                // one, rows already added stay and nextIndex keeps its old value.
                e.printStackTrace();
                cardAdapter.getLoadMoreModule().loadMoreFail();
                listAdapter.getLoadMoreModule().loadMoreFail();
            }
            return true;
        }

    });






}
