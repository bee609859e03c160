/*
 * Shows the user's assets screen: a header with total assets, available balance and held-stock
 * value above a paged, swipeable list of trade orders. onCreate wires the list and starts three
 * requests through MySharesPresenter: the first page of orders, today's effective time, and the
 * user's assets. onResume fetches the wallet, and showWallet then requests the held-stock total.
 * Replies come back through the MyAccountView methods, most of which switch to the UI thread
 * before touching views. nextPage is shared by the load-more listener, the pull-to-refresh
 * listener and showTradOrders, with 0 meaning there is no further page; an order in state 1 gets a
 * close item that opens CloseTradingDialog.
 */
package com.pelvavik.baogu.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.MyTradOrderListAdapter;
import com.pelvavik.baogu.component.CloseTradingDialog;
import com.pelvavik.baogu.component.MyActionBar;
import com.pelvavik.baogu.component.RestingOrderExplainDialog;
import com.pelvavik.baogu.entity.MyStockTotalValueBean;
import com.pelvavik.baogu.entity.MyTradOrder;
import com.pelvavik.baogu.entity.MyTradOrdersBean;
import com.pelvavik.baogu.entity.WalletBean;
import com.yanzhenjie.recyclerview.SwipeMenuLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import app.presenter.DoubleListener;
import app.presenter.MySharesPresenter;
import app.presenter.StockValueCallback;
import app.presenter.UserTotalCallback;
import app.presenter.AssetsWalletCallback;
import app.client.module.ui.AssetsCountDownTimer;
import app.ui.listeners.BaseActivity;
import app.view.callback.MyAccountView;
import app.util.CommonUtils;
import app.mvp.presenter.AbstractMvpPresenter;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

/**
 * 我的资产
 */
public class AssetsActivity extends BaseActivity implements MyAccountView, View.OnClickListener {

    public SwipeRecyclerView tradeListView;
    public SwipeRefreshLayout refreshLayout;

    /**
     * Page number for the next order request. It starts at 1 and is reset to 1 on refresh.
     * showTradOrders sets it to 0 once the last page has arrived, and the load-more listener
     * treats 0 as the end.
     */
    public int nextPage = 1;
    public TextView totalAssetsText;
    public TextView canUsePeText;
    public TextView holdStockValueText;

    public MyTradOrderListAdapter tradeOrderAdapter;

    public View headView;

    public FrameLayout topHeadFrame;
    public RelativeLayout topHeadLayout;
    public TextView headTimeText;
    public TextView timeText;
    public ImageView headDetailIcon;
    public ImageView detailIcon;

    /**
     * Countdown for today's effective time. Each showAccountTime replaces it, and onDestroy
     * cancels it so it stops ticking when the screen goes away.
     */
    private AssetsCountDownTimer accountTimer;

    @Override
    public AbstractMvpPresenter createPresenter() {
        return new MySharesPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assets);

        MyActionBar actionBar = findViewById(R.id.my_assets_bar);
        actionBar.setFinishText("其他明细");
        actionBar.setFinishTextColor(getApplicationContext().getColor(R.color.color1D2023));
        actionBar.setOnFinishClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),
                        com.pelvavik.baogu.new_activity.AssetsDetailActivity.class);
                startActivity(intent);
            }
        });


        // Inflated without a parent because setHeaderView later attaches it to the adapter. That
        // makes the header adapter position 0 and shifts every order down by one position.
        if (headView == null) {
            headView = LayoutInflater.from(this).inflate(R.layout.view_head_assets, null);
        }
        // 总资产
        totalAssetsText = headView.findViewById(R.id.tv_assets);
        canUsePeText = headView.findViewById(R.id.tv_can_use_pe);
        holdStockValueText = headView.findViewById(R.id.tv_hold_stock_value);

        topHeadLayout = headView.findViewById(R.id.recycle_top_head);
        headTimeText = headView.findViewById(R.id.tv_time_head);
        headDetailIcon = headView.findViewById(R.id.iv_detail_head);

        refreshLayout = findViewById(R.id.srl_trad_info_list);
        tradeListView = findViewById(R.id.rv_trad_info_list);

        // Uses the same id as topHeadLayout inside the header, but this copy lives in the activity
        // layout. The scroll listener shows or hides it so the time strip stays reachable once the
        // header scrolls away.
        topHeadFrame = findViewById(R.id.recycle_top_head);


        detailIcon = findViewById(R.id.iv_detail);
        detailIcon.setOnClickListener(this);

        headDetailIcon.setOnClickListener(this);

        timeText = findViewById(R.id.tv_time);

        tradeOrderAdapter = new MyTradOrderListAdapter(R.layout.item_my_trad_order, new ArrayList<>());

        tradeOrderAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests pages of 10. The false flag tells showTradOrders this is an append, so
                // it completes the load-more state and drops duplicates instead of replacing the
                // list.
                if (nextPage == 0) {
                    tradeOrderAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    ((MySharesPresenter)AssetsActivity.this.presenter).loadTradOrders(nextPage, 10, false);
                }
            }
        });

        tradeOrderAdapter.setOnItemChildClickListener(null);

        // 使用linear layout manager
        tradeListView.setLayoutManager(new LinearLayoutManager(this));

        tradeListView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                // Position 0 is the header, so with no orders there is no menu. For other rows,
                // position - 1 gives the order index; for example, position 3 reads order index 2.
                // With orders present, position 0 gives index -1, the exception is caught below,
                // and the row gets no menu.
                if(position == 0 && tradeOrderAdapter.getData().size() == 0) {
                    return;
                }

                try {
                    MyTradOrder tradOrder = tradeOrderAdapter.getData().get(position  - 1);
                    // Only orders in state 1 get a menu: a 60 dp close button followed by a 6 dp
                    // white spacer, both 48 dp high, on the right side.
                    if (tradOrder.getState() == 1) {
                        SwipeMenuItem closeItem = new SwipeMenuItem(AssetsActivity.this);
                        closeItem.setBackground(getDrawable(R.drawable.bg_corner4_ff61d9f9));
                        closeItem.setText("关闭");
                        closeItem.setTextColor(getResources().getColor(R.color.colorFFFFFF));
                        closeItem.setTextSize(14);
                        closeItem.setHeight(CommonUtils.dpToPx(AssetsActivity.this, 48.0F));
                        closeItem.setWidth(CommonUtils.dpToPx(AssetsActivity.this, 60.0F));
                        rightMenu.addMenuItem(closeItem); // 添加一个按钮到右侧菜单。

                        SwipeMenuItem spaceItem = new SwipeMenuItem(AssetsActivity.this);
                        spaceItem.setBackground(new ColorDrawable(getResources().getColor(R.color.colorFFFFFF)));
                        spaceItem.setHeight(CommonUtils.dpToPx(AssetsActivity.this, 48.0F));
                        spaceItem.setWidth(CommonUtils.dpToPx(AssetsActivity.this, 6.0F));
                        rightMenu.addMenuItem(spaceItem);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        tradeListView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                // 先关闭菜单
                menuBridge.closeMenu();

                // Subtracts 1 for the header, matching the menu creator. The dialog's listener is
                // a CloseTradingOrderHolder built for this activity and this order.
                MyTradOrder tradOrder = tradeOrderAdapter.getData().get(position  - 1);
                CloseTradingDialog dialog = new CloseTradingDialog(AssetsActivity.this);
                dialog.contentText.setText("关闭该订单后，该订单的交易\n将会停止。");
                dialog.listener = new CloseTradingOrderHolder(AssetsActivity.this, tradOrder);
                dialog.show();
            }
        });

        // Turns off whole-row swipe; the side menus built by the creator above are configured
        // separately.
        tradeListView.setItemViewSwipeEnabled(false);


        tradeListView.setAdapter(tradeOrderAdapter);

        // Once the header is set it takes position 0, which is why the menu code subtracts one.
        tradeOrderAdapter.setHeaderView(headView);

        tradeListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Looks at the row at adapter position 3 only while it is laid out. When its top
                // is below the inner header strip's measured height, the activity-level frame is
                // hidden; otherwise it is shown. If that row is not attached, visibility stays as
                // it was.
                View view = tradeListView.getLayoutManager().findViewByPosition(3);
                if (view != null) {
                    int top = view.getTop();
                    topHeadFrame.setVisibility(top > topHeadLayout.getMeasuredHeight() ? View.INVISIBLE : View.VISIBLE);
                }
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 and clears an earlier loadMoreEnd so paging can
                // resume. The true flag makes showTradOrders replace the data and stop the refresh
                // spinner.
                nextPage = 1;
                tradeOrderAdapter.getLoadMoreModule().loadMoreComplete();
                ((MySharesPresenter)AssetsActivity.this.presenter).loadTradOrders(nextPage, 10, true);
            }
        });

        ((MySharesPresenter)AssetsActivity.this.presenter).loadTradOrders(nextPage, 10, true);
        // 开盘时间
        MySharesPresenter timePresenter = (MySharesPresenter) AssetsActivity.this.presenter;
        // An empty form is posted. The reply arrives through
        // EffectiveTimeCallback, which is expected to lead to showAccountTime or showAccountError.
        UserTotalCallback timeCallback = new UserTotalCallback(timePresenter);
        CommonUtils.post("https://api.shares.example/api/shares/rest/sharesUser/todayEffectiveTime",
                new FormBody.Builder().build(), timeCallback);
        // 余额
        MySharesPresenter accountPresenter = (MySharesPresenter) AssetsActivity.this.presenter;
        // Requests the user's assets with an empty first argument. The presenter and a
        // DoubleListener wrapping it receive the reply.
        accountPresenter.profileRepository.getUserAssets("", accountPresenter, new DoubleListener(accountPresenter));
    }

    @Override
    public void onResume() {
        super.onResume();
        MySharesPresenter presenter = (MySharesPresenter) AssetsActivity.this.presenter;
        // Fetches the wallet on every resume, so the available balance is current after returning
        // from other screens. showWallet carries the chain on to the held-stock request.
        presenter.profileRepository.getMyWalletAsync(new AssetsWalletCallback(presenter));
    }

    @Override
    public void showStockTotalValue(MyStockTotalValueBean stockTotalValueBean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                holdStockValueText.setText(CommonUtils.formatMoney(stockTotalValueBean.getMyTotalShares()));
            }
        });
    }

    @Override
    public void showTradOrder(MyTradOrder tradOrder) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Finds the order with MyTradOrder's own equality; if it is not in the list,
                // nothing changes. State 3 is not 1, so the menu creator no longer offers a close
                // item for that order.
                int position = tradeOrderAdapter.getData().indexOf(tradOrder);
                if (position != -1) {
                    tradeOrderAdapter.getData().get(position).setState(3);
                    tradeOrderAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void showAccountTime(long time) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each call replaces any running timer with a new one ticking every 1000 ms,
                // counting down from the given time.
                if (accountTimer != null) {
                    // Cancels the old timer before replacing it, so two countdowns never write to
                    // the time fields at once.
                    accountTimer.cancel();
                }
                accountTimer = new AssetsCountDownTimer(AssetsActivity.this, time, 1000L);
                accountTimer.start();
            }
        });
    }

    @Override
    public void showAccountTip(String tip) {
    }

    @Override
    public void showAccountWarning(String warning) {

    }

    @Override
    public void showAccountError(String error) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Clears both time fields, the one in the header and the one in the floating
                // frame, to a placeholder.
                timeText.setText("--时--分--秒");
                headTimeText.setText("--时--分--秒");
            }
        });
    }

    @Override
    public void showAccountMessage(String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(message);
            }
        });

    }

    @Override
    public void showAccountNotice(String notice) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(notice);
            }
        });
    }

    @Override
    public void showWallet(WalletBean wallet) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                canUsePeText.setText(CommonUtils.formatMoney(wallet.getGold()));
                MySharesPresenter presenter = (MySharesPresenter) AssetsActivity.this.presenter;
                // Requests the held-stock total with StockValueCallback after setting the
                // available balance, so that value is refreshed every time a wallet arrives.
                CommonUtils.get("https://api.shares.example/api/shares/rest/sharesUser/getMyTotalShares",
                        new StockValueCallback(presenter));
            }
        });
    }

    @Override
    public void showBalance(double total) {
        // Writes the formatted total into the header's total-assets field.
        totalAssetsText.setText(CommonUtils.formatMoney(total));
    }

    @Override
    public void showTradOrders(MyTradOrdersBean tradOrders, boolean isRefresh) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the spinner that started this load is stopped: pull-to-refresh for a
                // refresh, the load-more footer for an append.
                if (isRefresh) {
                    refreshLayout.setRefreshing(false);
                } else {
                    tradeOrderAdapter.getLoadMoreModule().loadMoreComplete();
                }

                // Works out the next page. With totalPage 3: page 1 returns currPage 1 and 1 < 3,
                // so nextPage becomes 2; page 2 gives 3; on page 3, 3 is not < 3, so nextPage
                // becomes 0 and paging stops.
                if (nextPage < tradOrders.getTotalPage()) {
                    nextPage = tradOrders.getCurrPage() + 1;
                } else {
                    nextPage = 0;
                }

                if (tradOrders.getList() != null && tradOrders.getList().size() > 0) {
                    if (isRefresh) {
                        tradeOrderAdapter.replaceData(tradOrders.getList());
                    } else {
                        // 去掉已在列表中的订单后再追加
                        List<MyTradOrder> newOrders = tradOrders.getList();
                        // Duplicates are matched by id and collected first, then removed, so
                        // newOrders is not changed while it is being iterated.
                        List<MyTradOrder> duplicates = new ArrayList<>();
                        for (MyTradOrder order : newOrders) {
                            for (MyTradOrder existing : tradeOrderAdapter.getData()) {
                                if (existing.getId().equals(order.getId())) {
                                    duplicates.add(order);
                                    break;
                                }
                            }
                        }
                        for (int i = 0; i < duplicates.size(); i++) {
                            newOrders.remove(duplicates.get(i));
                        }
                        tradeOrderAdapter.addData(newOrders);
                    }
                } else {
                    // An empty page clears the list on refresh. In both cases the load-more footer
                    // is marked as ended.
                    if (isRefresh) {
                        tradeOrderAdapter.replaceData(new ArrayList<>());
                    }
                    tradeOrderAdapter.getLoadMoreModule().loadMoreEnd();
                }

            }
        });

    }

    @Override
    public void onClick(View v) {
        // The detail icons in the header and in the floating frame both open the same explanation
        // dialog.
        switch (v.getId()) {
            case R.id.iv_detail_head:
            case R.id.iv_detail:
                // 弹出交易说明弹窗
                new RestingOrderExplainDialog(this).show();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the timer before the activity is torn down so no further ticks reach it.
        if (accountTimer != null) {
            accountTimer.cancel();
            accountTimer = null;
        }
        super.onDestroy();
    }
}
