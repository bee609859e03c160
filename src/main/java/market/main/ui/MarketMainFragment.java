/*
 * Drives the market home screen: a banner carousel, three top-rank images, auto-scrolling
 * trade-order and favourites lists, and a tabbed rank list. initView wires the views and helper
 * listeners, then sends the first rank, banner and top-rank requests through the presenter. The
 * MarketView show methods take the returned data and update the views. onResume starts a Timer
 * that re-requests orders and favourites; each result restarts a Handler scroll task that reposts
 * itself every second until onPause stops both. The banners list, tabGroup, lastCheckedTabId,
 * footerView and rankAdapter are shared with the separate listener classes.
 */
package market.main.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.market.market.SharesCollectAdapter;
import com.pelvavik.baogu.adapter.market.market.SharesMarketRankAdapter;
import com.pelvavik.baogu.adapter.market.market.SharesOrderAdapter;
import com.pelvavik.baogu.component.FlowRadioGroup;
import com.pelvavik.baogu.entity.BannerListInfo;
import com.pelvavik.baogu.entity.CollectCompanyListBean;
import com.pelvavik.baogu.entity.CustomBannerInfo;
import com.pelvavik.baogu.entity.QuickMultipleEntity;
import com.pelvavik.baogu.entity.TradAllAndDealtOrdersBean;
import com.pelvavik.baogu.new_activity.CollectActivity;
import com.pelvavik.baogu.new_activity.CreateCompanyActivity;
import com.pelvavik.baogu.new_activity.RankingActivity;
import com.pelvavik.baogu.new_activity.TradingHallActivity;
import com.pelvavik.baogu.utils.LooperLayoutManager;
import com.stx.xhb.androidx.XBanner;

import app.api.SharesApi;
import app.api.TradeOrdersCallback;
import app.presenter.BannerListRelay;
import app.presenter.MarketCollectCallback;
import app.presenter.SharesRankPresenter;
import app.presenter.RankHeadCallback;
import app.presenter.TradeOrdersHolder;
import app.market.home.MarketView;
import app.util.CommonUtils;
import app.support.ListUtils;
import app.ui.base.BaseFragment;
import app.mvp.presenter.AbstractMvpPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MarketMainFragment extends BaseFragment implements MarketView,
        View.OnClickListener {
    public XBanner bannerView;
    public SimpleDraweeView rank1Image;
    public SimpleDraweeView rank2Image;
    public SimpleDraweeView rank3Image;
    public View footerView;
    public SharesMarketRankAdapter rankAdapter;
    public FlowRadioGroup tabGroup; //分类导航栏
    /**
     * Stays -1 until the first tab change. RankTabCheckListener compares it with the new id to
     * detect a repeat tap on rb_2.
     */
    public int lastCheckedTabId = -1;

    //交易广场
    public RecyclerView orderRecycler;
    public SharesOrderAdapter orderAdapter;
    public TextView orderEmptyText;

    //收藏
    public RecyclerView collectRecycler;
    public TextView collectEmptyText;
    public SharesCollectAdapter collectAdapter;

    @Override
    public AbstractMvpPresenter createPresenter() {
        // Every later use casts presenter to SharesRankPresenter, so returning any other type
        // would throw ClassCastException there.
        return new SharesRankPresenter(getActivity());
    }

    public List<CustomBannerInfo> banners;
    public LooperLayoutManager orderLayoutManager, collectLayoutManager;

    @Override
    public void initView(View view) {
        // Created before the banner listeners are attached, because BannerItemClickListener reads
        // this list and showBanners clears and refills it.
        banners = new ArrayList<>();
        //广告轮播条
        bannerView = view.findViewById(R.id.main_xBanner);
        bannerView.loadImage(new BannerImageLoader(this));
        bannerView.setOnItemClickListener(new BannerItemClickListener(this));
        //名人榜
        rank1Image = view.findViewById(R.id.sdv_rank_1);
        rank2Image = view.findViewById(R.id.sdv_rank_2);
        rank3Image = view.findViewById(R.id.sdv_rank_3);
        //点击事件
        view.findViewById(R.id.iv_trade_hall).setOnClickListener(this);
        view.findViewById(R.id.iv_collect).setOnClickListener(this);
        view.findViewById(R.id.iv_rank_more).setOnClickListener(this);
        view.findViewById(R.id.iv_create_company).setOnClickListener(this);
        view.findViewById(R.id.rl_profit).setOnClickListener(this);

        //交易广场
        ViewFlipper orderFlipper = view.findViewById(R.id.vf);
        orderEmptyText = view.findViewById(R.id.tv_order_empty);
        orderEmptyText.setOnClickListener(this);
        orderRecycler = view.findViewById(R.id.rv_order);
        // The order scroll task falls back to this same dp_8 step when it has not yet measured a
        // row.
        orderLayoutManager = new LooperLayoutManager(getResources().getDimensionPixelSize(R.dimen.dp_8));
        orderRecycler.setLayoutManager(orderLayoutManager);
        orderAdapter = new SharesOrderAdapter();
        orderRecycler.setAdapter(orderAdapter);

        //我的收藏
        ViewFlipper collectFlipper = view.findViewById(R.id.vf_collect);
        collectEmptyText = view.findViewById(R.id.tv_collect_empty);
        collectEmptyText.setOnClickListener(this);
        collectRecycler = view.findViewById(R.id.rv_collect);
        collectLayoutManager = new LooperLayoutManager(getResources().getDimensionPixelSize(R.dimen.dp_10));
        collectRecycler.setLayoutManager(collectLayoutManager);
        collectAdapter = new SharesCollectAdapter();
        collectRecycler.setAdapter(collectAdapter);

        //名人榜
        tabGroup = view.findViewById(R.id.rg);
        tabGroup.setOnlyForChange(false);
        for (int i = 0; i < tabGroup.getRadioButtonCount(); i++) {
            RadioButton rb = tabGroup.radioButtons.get(i);
            if (rb.getId() == R.id.rb_2) {
                // Each checked button's tag is parsed as the rank type for loadSharesRank, so it
                // must be a numeric string. rb_2 starts at "2", and RankTabCheckListener flips it
                // between 2 and 3.
                rb.setTag(String.valueOf(2));
                //设置Drawable的大小
                Drawable collectDrawable = activity.getDrawable(R.drawable.rb_multiple_order_up);
                if (collectDrawable != null) {
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // here to a dp_14 square first.
                    collectDrawable.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.dp_14),
                            getResources().getDimensionPixelSize(R.dimen.dp_14));
                    rb.setCompoundDrawables(null, null, collectDrawable, null);
                }
            }
        }
        tabGroup.setOnCheckedChangeListener(new RankTabCheckListener(this));

        //底部更多
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.foot_company_rank, null, false);
        footerView.findViewById(R.id.btn_more).setOnClickListener(this);

        //排行列表
        RecyclerView recyclerView = view.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        rankAdapter = new SharesMarketRankAdapter(getContext(), new ArrayList<>());
        rankAdapter.setFooterView(footerView);
        footerView.setVisibility(View.GONE);
        rankAdapter.setOnItemClickListener(new RankItemClickListener(this));
        recyclerView.setAdapter(rankAdapter);

        //请求
        SharesRankPresenter marketPresenter = (SharesRankPresenter) presenter;
        // Needs a radio button checked in the layout at start. Its tag is parsed for the first
        // rank request.
        marketPresenter.loadSharesRank(Integer.parseInt(tabGroup.findViewById(tabGroup.getCheckedRadioButtonId()).getTag().toString()));
        SharesRankPresenter bannerPresenter = (SharesRankPresenter) presenter;
        // Banners and the top-three images are requested only once, here. Trade orders and
        // favourites are instead polled from onResume.
        bannerPresenter.accountRepo.loadBanner(2, bannerPresenter, new BannerListRelay(bannerPresenter));
        SharesRankPresenter rankPresenter = (SharesRankPresenter) presenter;
        rankPresenter.productRepo.loadCompanyIncomeRank(1, 3, rankPresenter, new RankHeadCallback(rankPresenter));
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_market_main, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showTradeOrders(TradAllAndDealtOrdersBean bean) {
        if (bean != null && bean.getList() != null) {
            // An empty list shows the empty text, and a non-empty one clears it. A null bean or
            // list leaves the old rows in place and does not restart scrolling.
            orderEmptyText.setText(bean.getList().isEmpty() ? "暂无挂单" : "");
            orderAdapter.replaceData(bean.getList());
            // Removing the callback first keeps a single copy of the self-reposting task running.
            // Otherwise each 60-second refresh would add one more copy and speed up the scrolling.
            handler.removeCallbacks(orderScrollTask);
            handler.postDelayed(orderScrollTask, 1000);
        } else {
            orderEmptyText.setText("暂无挂单");
        }
    }

    @Override
    public void showCollectCompanies(CollectCompanyListBean bean) {
        if (bean != null && bean.getList() != null) {
            collectEmptyText.setText(bean.getList().isEmpty() ? "暂无数据" : "");
            collectAdapter.replaceData(bean.getList());
            handler.removeCallbacks(collectScrollTask);
            handler.postDelayed(collectScrollTask, 1000);
        } else {
            collectEmptyText.setText("暂无数据");
        }
    }

    @Override
    public void showBanners(List<BannerListInfo> data) {
        if (data != null && !data.isEmpty()) {
            // Cleared first so repeated banner responses replace the pages instead of appending
            // duplicates.
            banners.clear();
            for (BannerListInfo bannerListInfo : data) {
                CustomBannerInfo banner = new CustomBannerInfo();
                banner.setBannerPath(bannerListInfo.getBannerImg());
                // Maps the server content type to the jump type read on click: 1 becomes 2, 2
                // becomes 3 and 3 becomes 1. Other content types keep CustomBannerInfo's default
                // jump type.
                switch (bannerListInfo.getContentType()) {
                    case 1: //产品
                        banner.setJumpType(2);
                        break;
                    case 2: //公司
                        banner.setJumpType(3);
                        break;
                    case 3: //链接
                        banner.setJumpType(1);
                        break;
                }
                banner.setContent(bannerListInfo.getContentValue());
                banners.add(banner);
            }
            bannerView.setBannerData(R.layout.item_banner, banners);
        } else {
            // A null or empty response hides the carousel.
            bannerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNames(List<String> nameInfos) {
        // nameInfos must not be null. The modulo repeats images when fewer than three arrive: with
        // size 2 the indices are 0, 1, 0, and with size 1 they are 0, 0, 0.
        if (!nameInfos.isEmpty()) {
            CommonUtils.loadImageWithOptionalPrefix(ListUtils.getItem(nameInfos, 0), rank1Image, true);
            CommonUtils.loadImageWithOptionalPrefix(nameInfos.get(1 % nameInfos.size()), rank2Image, true);
            CommonUtils.loadImageWithOptionalPrefix(nameInfos.get(2 % nameInfos.size()), rank3Image, true);
        }
    }

    @Override
    public void showQuickItems(List<QuickMultipleEntity> items) {
        // A null list leaves the current rank rows unchanged.
        if (items != null) {
            rankAdapter.setNewData(items);
        }
    }

    public Timer timer;
    /**
     * Built with no Looper argument, so it posts to the thread that creates the fragment. That
     * thread runs the scroll tasks that touch the views.
     */
    public Handler handler = new Handler();

    /**
     * Finds the first visible row and reads the top of the row after it, which is the distance
     * that brings that next row to the top. For example, if the next row's top is 120 px, the list
     * scrolls 120 px. When no next row exists, the last measured distance is reused, or dp_8 if
     * none was measured yet. The task then reposts itself after 1000 ms.
     */
    public Runnable orderScrollTask = new Runnable() {
        @Override
        public void run() {
            int i = orderLayoutManager.findFirstVisibleChildIndex();
            View child = orderLayoutManager.getChildAt(i + 1);
            if (child != null) orderScrollOffset = child.getTop();
            orderRecycler.smoothScrollBy(0, orderScrollOffset == -1 ?
                    getResources().getDimensionPixelSize(R.dimen.dp_8) : orderScrollOffset, new LinearInterpolator());
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Same stepping as orderScrollTask, but it measures the favourites list and falls back to dp_8
     * as well.
     */
    public Runnable collectScrollTask = new Runnable() {
        @Override
        public void run() {
            int i = collectLayoutManager.findFirstVisibleChildIndex();
            View child = collectLayoutManager.getChildAt(i + 1);
            if (child != null) collectScrollOffset = child.getTop();
            collectRecycler.smoothScrollBy(0, collectScrollOffset == -1 ?
                    getResources().getDimensionPixelSize(R.dimen.dp_8) : collectScrollOffset, new LinearInterpolator());
            handler.postDelayed(this, 1000);
        }
    };
    /**
     * -1 marks "not measured yet". After the first measurement, the last value is kept for ticks
     * that find no next row.
     */
    public int orderScrollOffset = -1, collectScrollOffset = -1;

    @Override
    public void onResume() {
        super.onResume();
        // A fresh Timer is made on every resume because a java.util.Timer cannot schedule tasks
        // after cancel.
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own background thread, not the main thread.
                SharesRankPresenter marketPresenter = (SharesRankPresenter) presenter;
                SharesApi sharesApi = marketPresenter.tradeRepo;
                TradeOrdersHolder callback = new TradeOrdersHolder(marketPresenter);
                // Asks for the first page of 10 trade orders with type 1. The result reaches
                // showTradeOrders, which restarts the order scroll.
                CommonUtils.requestGet(String.format("http://rest.market.example/api/shares/rest/sharesUser/getTotalShares?type=%s&currPage=%s&pageSize=%s",
                        Integer.valueOf(1), Integer.valueOf(1), Integer.valueOf(10)), new TradeOrdersCallback(sharesApi, marketPresenter, callback));
                SharesRankPresenter collectPresenter = (SharesRankPresenter) presenter;
                collectPresenter.homeRepo.getCollectList(1, 3, 1, 10, collectPresenter, new MarketCollectCallback(collectPresenter));
            }
        };
        // First poll 1 second after resume, then every 60 seconds until onPause cancels the timer.
        timer.schedule(task, 1000, 60 * 1000);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (timer != null) {
            timer.cancel();
        }
        // Stops both scroll tasks while paused. They start again only when a fresh result arrives
        // after the next resume.
        if (handler != null) {
            handler.removeCallbacks(orderScrollTask);
            handler.removeCallbacks(collectScrollTask);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_trade_hall:
            // Each empty-state text opens the same screen as the icon beside it.
            case R.id.tv_order_empty:
                intent = new Intent(activity, TradingHallActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_collect:
            case R.id.tv_collect_empty:
                intent = new Intent(activity, CollectActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_rank_more:
            case R.id.rl_profit:
                intent = new Intent(activity, RankingActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_more:
                // The flag depends on the tab: rb_3 sends 0, and rb_2 sends 1 when its tag is "2"
                // and 2 otherwise. Any other tab sends no flag. For example, tapping rb_2 a second
                // time sets its tag to "3", so the flag becomes 2.
                int id = tabGroup.getCheckedRadioButtonId();
                intent = new Intent(getActivity(), RankingActivity.class);
                if (id == R.id.rb_3) {
                    intent.putExtra("flag", 0);
                } else if (id == R.id.rb_2) {
                    View jump = tabGroup.findViewById(id);
                    int sort = Integer.parseInt(jump.getTag() == null ? "" : jump.getTag().toString());
                    intent.putExtra("flag", sort == 2 ? 1 : 2);
                }
                startActivity(intent);
                break;
            case R.id.iv_create_company:
                intent = new Intent(activity, CreateCompanyActivity.class);
                startActivity(intent);
                break;
        }
    }
}
