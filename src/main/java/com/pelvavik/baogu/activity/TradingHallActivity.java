/*
 * Shows a paged list of trading orders loaded through SharesApi. On a first visit it also adds
 * three sample orders and walks the user through them with a highlight guide. onCreate sets up the
 * RecyclerView and adapter and requests page 1. responseHandler receives every reply, parses the
 * JSON, appends the orders, and either advances page or ends loading. loadMoreListener asks for
 * the current page again through the same handler. page is shared between the request calls and
 * the response handler, so it only moves forward after a code-200 reply that reports more orders.
 */
package com.pelvavik.baogu.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.TradingHallAdapter;
import com.pelvavik.baogu.component.DrawableTextView;
import com.pelvavik.baogu.component.ExplainDialog;
import com.pelvavik.baogu.entity.TradingHall;
import com.pelvavik.baogu.new_activity.SharesMainActivity;
import com.pelvavik.baogu.utils.MyApplication;

import com.app.hubert.guide.core.Controller;
import app.util.CommonUtils;
import api.player.SharesApi;
import app.ui.listeners.TradingHallFinishClickListener;
import app.ui.listeners.TokenInvalidActivity;
import app.ui.listeners.TradingHallClickListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TradingHallActivity extends TokenInvalidActivity {
    public RecyclerView recyclerView;
    public DrawableTextView titleView;
    public TradingHallAdapter adapter;
    public List<TradingHall> tradingHalls;
    public SharesApi dataLoader;
    /**
     * Next page number to request. It starts at 1 and is bumped by responseHandler only after a
     * successful reply reports more orders than page*20. It is also compared with 1 to decide when
     * to rebuild the title.
     */
    public int page = 1;

    /**
     * Used both as the key of the flag in the NewbieGuide preferences read in onCreate and as the
     * guide builder's label, so both refer to the same guide entry.
     */
    public final String newbieGuideKey = MyApplication.imageCacheName + "tradingHall";
    public static final int DEFAULT_INDEX = 0;

    public ExplainDialog explainDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trading_hall);
        recyclerView = findViewById(R.id.rv_trading);
        explainDialog = new ExplainDialog(this);
        titleView = findViewById(R.id.dtv_title);
        titleView.setOnDrawableRightListener(new TradingHallClickListener(this));
        findViewById(R.id.iv_close).setOnClickListener(new TradingHallFinishClickListener(this));

        tradingHalls = new ArrayList<>();
        adapter = new TradingHallAdapter(R.layout.item_trading_hall, tradingHalls);
        adapter.setOnItemClickListener(itemClickListener);
        adapter.getLoadMoreModule().setOnLoadMoreListener(loadMoreListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        dataLoader = new SharesApi();
        // The first request uses page 1 and a page size of 20. The same 20 appears in
        // responseHandler's end-of-list check, so the two must change together.
        dataLoader.loadAllOrders(page, 20, responseHandler);

        // The guide runs only when MyApplication.screenWidth equals 1 and the flag stored under
        // newbieGuideKey is still 0, which is also the default when nothing is stored.
        if (MyApplication.screenWidth == 1) {
            SharedPreferences preferences = getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
            int flag = preferences.getInt(newbieGuideKey, 0);
            if (flag == 0) {
                // Sample orders that the newbie guide points at
                TradingHall dealExample = new TradingHall();
                dealExample.setCompanyName("加藤惠");
                dealExample.setCreateTime("2019-08-21 20:06:15");
                dealExample.setStatus(5);
                dealExample.setType(3);
                dealExample.setMarketPrice(20.0);
                dealExample.setRealityNumber(200);
                TradingHall buyExample = new TradingHall();
                buyExample.setCompanyName("加藤惠");
                buyExample.setCreateTime("2019-08-21 20:06:15");
                buyExample.setStatus(1);
                buyExample.setType(1);
                buyExample.setPrice(20.0);
                buyExample.setNumber(200);
                TradingHall sellExample = new TradingHall();
                sellExample.setCompanyName("加藤惠");
                sellExample.setCreateTime("2019-08-21 20:06:15");
                sellExample.setStatus(1);
                sellExample.setType(2);
                sellExample.setPrice(19.15);
                sellExample.setNumber(200);
                List<TradingHall> examples = new ArrayList<>();
                examples.add(dealExample);
                examples.add(buyExample);
                examples.add(sellExample);
                // The samples sit at positions 0 (deal), 1 (buy) and 2 (sell). showNewbieHint
                // highlights rows by those child indexes, and the skip button removes the first
                // three entries on the assumption that they are still these samples.
                adapter.addData(examples);
                // The 300 ms delay gives the RecyclerView time to lay out the sample rows, so that
                // showNewbieHint can read their on-screen bounds.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showNewbieHint();
                    }
                }, 300);
            }
        }
    }

    /**
     * Handles each loadAllOrders reply, where msg.obj must be the raw JSON string. A non-200 code
     * changes neither page nor the load-more state. A JSONException, from a bad body or a missing
     * field, marks load-more as failed. Worked example with pageCount 45: on page 1, 45 > 20, so
     * loading completes and page becomes 2; on page 2, 45 > 40, so page becomes 3; on page 3, 45
     * <= 60, so loadMoreEnd is called. pageCount therefore acts as a total order count.
     */
    public Handler responseHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The empty view is built on the first reply only and is reused after that.
            if (adapter.getEmptyLayout() == null) {
                TextView textView = (TextView) LayoutInflater.from(TradingHallActivity.this).inflate(R.layout.empty_view_text, null);
                textView.setText("暂无订单");
                adapter.setEmptyView(textView);
            }
            try {
                JSONObject object = new JSONObject((String) msg.obj);
                int code = object.getInt("code");
                if (code == 200) {
                    // The title is rebuilt from diffDay and fiscalNum only for page 1, so later
                    // pages leave it unchanged.
                    if (page == 1) {
                        int days = object.getInt("diffDay");
                        int season = object.getInt("fiscalNum");
                        titleView.setText("距离本次S" + season + "财季结束还有" + days + "天");
                    }

                    String data = object.getString("data");
                    // This local list shadows the tradingHalls field. The parsed orders are
                    // appended through adapter.addData.
                    List<TradingHall> tradingHalls = new Gson().fromJson(data, new TypeToken<List<TradingHall>>() {
                    }.getType());
                    adapter.addData(tradingHalls);

                    int count = object.getInt("pageCount");
                    if (count <= page * 20) {
                        adapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        adapter.getLoadMoreModule().loadMoreComplete();
                        page++;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                adapter.getLoadMoreModule().loadMoreFail();
            }
            return true;
        }
    });

    /**
     * Opens SharesMainActivity for the tapped row and passes its companyId. position indexes the
     * tradingHalls field, so this relies on that list matching the adapter's rows.
     */
    public OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Intent intent = new Intent(view.getContext(), SharesMainActivity.class);
            intent.putExtra("companyId", tradingHalls.get(position).getCompanyId());
            startActivity(intent);
        }
    };

    /**
     * Requests the current value of page, which responseHandler has already moved past the last
     * page loaded.
     */
    public OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            dataLoader.loadAllOrders(page, 20, responseHandler);
        }
    };

    /**
     * Builds four guide pages, shown as an intro followed by highlights of the sell row (child 2),
     * the buy row (child 1) and the deal row (child 0). Each highlight is the row's global visible
     * rectangle, inset 12 dp on the left and right, drawn as a rounded rectangle with corner value
     * 8. No page can be cancelled by tapping outside it. The first three pages advance via
     * btn_next, while the deal page lists no dismiss ids. Nothing is shown unless the RecyclerView
     * already has children.
     */
    private void showNewbieHint() {
        com.app.hubert.guide.model.GuidePage introPage = new com.app.hubert.guide.model.GuidePage();
        introPage.setBackgroundColor(getResources().getColor(R.color.halfTranslucent));
        int[] introDismissIds = {R.id.btn_next};
        introPage.setLayoutRes(R.layout.guide_trading_hall, introDismissIds);
        introPage.setEverywhereCancelable(false);
        introPage.setOnLayoutInflatedListener(guideCallback);
        if (recyclerView != null && recyclerView.getChildCount() > 0) {
            int margin = CommonUtils.dpToPx(this, 12.0F);

            // Third item: sample sell order
            Rect sellRect = new Rect();
            recyclerView.getChildAt(2).getGlobalVisibleRect(sellRect);
            RectF sellRectF = new RectF(sellRect.left + margin, sellRect.top, sellRect.right - margin, sellRect.bottom);
            com.app.hubert.guide.model.GuidePage sellPage = new com.app.hubert.guide.model.GuidePage();
            sellPage.setBackgroundColor(getResources().getColor(R.color.halfTranslucent));
            com.app.hubert.guide.model.HighLight.Shape shape = com.app.hubert.guide.model.HighLight.Shape.ROUND_RECTANGLE;
            sellPage.getHighLights().add(new com.app.hubert.guide.model.HighlightRectF(sellRectF, shape, 8));
            int[] sellDismissIds = {R.id.btn_next};
            sellPage.setLayoutRes(R.layout.guide_trading_hall_sell, sellDismissIds);
            sellPage.setEverywhereCancelable(false);
            sellPage.setOnLayoutInflatedListener(guideCallback);

            // Second item: sample buy order
            Rect buyRect = new Rect();
            recyclerView.getChildAt(1).getGlobalVisibleRect(buyRect);
            RectF buyRectF = new RectF(buyRect.left + margin, buyRect.top, buyRect.right - margin, buyRect.bottom);
            com.app.hubert.guide.model.GuidePage buyPage = new com.app.hubert.guide.model.GuidePage();
            buyPage.setBackgroundColor(getResources().getColor(R.color.halfTranslucent));
            buyPage.getHighLights().add(new com.app.hubert.guide.model.HighlightRectF(buyRectF, shape, 8));
            int[] buyDismissIds = {R.id.btn_next};
            buyPage.setLayoutRes(R.layout.guide_trading_hall_buy, buyDismissIds);
            buyPage.setEverywhereCancelable(false);
            buyPage.setOnLayoutInflatedListener(guideCallback);

            // First item: sample completed deal
            Rect dealRect = new Rect();
            recyclerView.getChildAt(0).getGlobalVisibleRect(dealRect);
            RectF dealRectF = new RectF(dealRect.left + margin, dealRect.top, dealRect.right - margin, dealRect.bottom);
            com.app.hubert.guide.model.GuidePage dealPage = new com.app.hubert.guide.model.GuidePage();
            dealPage.setBackgroundColor(getResources().getColor(R.color.halfTranslucent));
            dealPage.getHighLights().add(new com.app.hubert.guide.model.HighlightRectF(dealRectF, shape, 8));
            int[] dealDismissIds = new int[0];
            dealPage.setLayoutRes(R.layout.guide_trading_hall_deal, dealDismissIds);
            dealPage.setEverywhereCancelable(false);
            dealPage.setOnLayoutInflatedListener(guideCallback);

            // Pages are added in display order (intro, sell, buy, deal), which is not the order
            // they were built in.
            com.app.hubert.guide.core.Builder guideBuilder = new com.app.hubert.guide.core.Builder(this);
            guideBuilder.setLabel(newbieGuideKey);
            guideBuilder.addGuidePage(introPage);
            guideBuilder.addGuidePage(sellPage);
            guideBuilder.addGuidePage(buyPage);
            guideBuilder.addGuidePage(dealPage);
            guideBuilder.show();
        }
    }

    /**
     * Attached to every guide page's inflated layout, so each of those layouts must contain
     * btn_skip. Skipping closes the guide, removes the first three entries of tradingHalls
     * (expected to be the samples), and then refreshes the whole list.
     */
    public com.app.hubert.guide.listener.OnLayoutInflatedListener guideCallback = new com.app.hubert.guide.listener.OnLayoutInflatedListener() {
        @Override
        public void onLayoutInflated(View view, Controller controller) {
            view.findViewById(R.id.btn_skip).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    controller.remove();
                    // Drop the three sample orders
                    tradingHalls.remove(0);
                    tradingHalls.remove(0);
                    tradingHalls.remove(0);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    };
}
