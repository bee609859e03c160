/*
 * Builds the stock-trading home screen: an image banner, a rotating order strip, a horizontal
 * hot-stock row, a list of collect entries and a ranking panel. initView wires the views and calls
 * loadMarketData. That method posts the banner and ranking forms directly and asks
 * HotStockPresenter for hot stocks. Replies come back through the HomeView callbacks, most of
 * which post their work to the UI thread before touching views. bannerLoaded is shared state:
 * showCustomBanners sets it once and then ignores later banner data, and onHiddenChanged only
 * toggles auto-play after it is set.
 */
package app.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.activity.CollectActivity;
import com.pelvavik.baogu.activity.TradingHallActivity;
import com.pelvavik.baogu.component.BannerOrderCircleView;
import com.pelvavik.baogu.component.MyScrollView;
import com.pelvavik.baogu.component.PlayerAndShareView;
import com.pelvavik.baogu.entity.Banner;
import com.pelvavik.baogu.entity.BannerOrder;
import com.pelvavik.baogu.entity.Collect;
import com.pelvavik.baogu.entity.CustomBannerInfo;
import com.pelvavik.baogu.entity.HotStock;
import com.pelvavik.baogu.entity.PlayerAndShareRank;
import com.pelvavik.baogu.utils.MyApplication;
import com.stx.xhb.androidx.XBanner;
import com.superluo.textbannerlibrary.TextBannerView;

import app.ui.adapter.HotStockAdapter;
import app.ui.event.OrderCircleBannerClickListener;
import app.ui.event.OrderCircleClickListener;
import app.api.ModelHolder;
import app.presenter.HomeBannerCallback;
import app.presenter.HotStockPresenter;
import app.presenter.RankCallback;
import app.view.callback.HomeView;
import app.mvp.presenter.AbstractMvpPresenter;
import app.mvp.presenter.CancellableFragment;
import app.util.CommonUtils;
import api.player.PlayerConfig;
import api.player.SharedConfig;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 炒股页面
 */
public class StockMarketFragment extends CancellableFragment implements View.OnClickListener, BannerOrderCircleView.OnItemClickListener2, HomeView {

    /**
     * Implemented by the host activity: onAttach picks it up and hideHomeLoading calls it.
     */
    public interface RefreshCallback {
        void requestRefresh();
    }

    public interface StockMarketListener {

    }

    public XBanner bannerView;
    public TextBannerView scrollText1;
    public TextBannerView scrollText2;
    /**
     * Backing data for bannerView; showCustomBanners replaces it wholesale.
     */
    public List<CustomBannerInfo> bannerList;
    public HotStockAdapter hotStockAdapter;
    /**
     * The list the adapter draws, always rebuilt by showHotStocks with placeholder entries added.
     * hotStockSource below keeps the server list and is given to the adapter as backupStocks.
     */
    public List<HotStock> hotStocks;
    public List<HotStock> hotStockSource;
    public RecyclerView hotStockRecycler;
    public List<Collect> collectList;
    /**
     * Stays null unless the host activity implements RefreshCallback. hideHomeLoading calls it
     * directly, so that host is required.
     */
    public RefreshCallback refreshCallback;
    /**
     * Becomes true once banner data has been set. It stops later banner data from being applied
     * and gates starting and stopping auto-play.
     */
    public boolean bannerLoaded;

    public BannerOrderCircleView bannerOrderCircleView;
    public PlayerAndShareView playerShareView;
    public LinearLayout collectContainer;
    public StockMarketListener listener;

    public static final int DEFAULT_INDEX = 0;

    /**
     * Holds the random-buy guide overlay created in showHotStocks.
     */
    public com.app.hubert.guide.core.Controller guideController;
    /**
     * Every presenter cast in this class assumes HotStockPresenter.
     */
    @Override
    public AbstractMvpPresenter createPresenter() {
        return new HotStockPresenter(activity);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_stock_market, container, false);
    }


    @Override
    public void initView(View view) {
        bannerList = new ArrayList<>();
        bannerView = (XBanner) view.findViewById(R.id.xbanner);
        // Image loading and item clicks are handled by helper classes that receive this fragment.
        bannerView.loadImage(new BannerImageLoader(this));
        bannerView.setOnItemClickListener(new BannerItemClickListener(this));
        bannerOrderCircleView = (BannerOrderCircleView) view.findViewById(R.id.bannerOrderCircleView);
        //最热交易
        view.findViewById(R.id.tv_change).setOnClickListener(this);
        hotStockRecycler = (RecyclerView) view.findViewById(R.id.rv_hot);
        hotStocks = new ArrayList<>();
        hotStockSource = new ArrayList<>();
        hotStockAdapter = new HotStockAdapter(activity, hotStocks);
        // Horizontal orientation lays the hot-stock cards out side by side.
        LinearLayoutManager daysOfMonthManager = new LinearLayoutManager(activity);
        daysOfMonthManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        hotStockRecycler.setLayoutManager(daysOfMonthManager);
        hotStockRecycler.setAdapter(hotStockAdapter);
        //新IPO
        collectList = new ArrayList<>();
        collectContainer = (LinearLayout) view.findViewById(R.id.ll_ipo_head);
        view.findViewById(R.id.tv_more).setOnClickListener(this);
        //排行榜
        scrollText1 = (TextBannerView) view.findViewById(R.id.tv_scroll_text_1);
        scrollText2 = (TextBannerView) view.findViewById(R.id.tv_scroll_text_2);
        // Both scrolling views get the same placeholder tip, which says the ranking updates at
        // 10:00. showPlayerShareRank later decides whether the views are visible.
        ArrayList<String> tips = new ArrayList<>();
        tips.add("今日榜单统计中，上午10:00就会更新啦~");
        tips.add("今日榜单统计中，上午10:00就会更新啦~");
        scrollText1.setDatas(tips);
        scrollText2.setDatas(tips);
        playerShareView = (PlayerAndShareView) view.findViewById(R.id.ll_rank);

        MyScrollView scrollView = (MyScrollView) view.findViewById(R.id.scrollView);
        scrollView.setScrollListener(new StockMarketScrollListener(this));
        // The first fetch skips image preloading; the sections stay unfilled until their callbacks
        // arrive.
        loadMarketData(false);
    }

    @Override
    public void onClick(View v) {
        // A click from ll_ipo_head only reaches this method after showCollectList registered the
        // fragment on it, which happens only for a non-empty list.
        switch (v.getId()) {
            case R.id.tv_change:
                ((HotStockPresenter) presenter).loadHotStocks();
                break;
            case R.id.ll_ipo_head:
            case R.id.tv_more:
                startActivity(new Intent(activity, CollectActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Sends three requests without waiting on any of them: the banner form through
     * HomeBannerCallback, the hot-stock load, and the ranking form through RankCallback. The
     * banner form takes playerId from the holder's pageRepo, and the ranking form takes it from
     * userRepo. willPreloadImage is only passed on to HomeBannerCallback.
     */
    public final void loadMarketData(boolean willPreloadImage) {
        HotStockPresenter bannerPresenter = (HotStockPresenter) presenter;
        ModelHolder bannerHolder = bannerPresenter.hotStockRepo;
        HomeBannerCallback bannerCallback = new HomeBannerCallback(bannerPresenter, willPreloadImage, 0);
        PlayerConfig playerConfig = bannerHolder.pageRepo;
        // Every field except playerId is a fixed constant, sent as its string form.
        okhttp3.FormBody.Builder bannerParams = new okhttp3.FormBody.Builder();
        bannerParams.add("playerId", String.valueOf(playerConfig.playerId));
        bannerParams.add("index", String.valueOf(0));
        bannerParams.add("number", String.valueOf(0));
        bannerParams.add("limitNumber", String.valueOf(10));
        bannerParams.add("sortType", String.valueOf(1));
        CommonUtils.postForm("http://api.host.example/service/player/find", bannerParams.build(), bannerCallback);
        ((HotStockPresenter) presenter).loadHotStocks();
        HotStockPresenter rankPresenter = (HotStockPresenter) presenter;
        ModelHolder rankHolder = rankPresenter.hotStockRepo;
        RankCallback rankCallback = new RankCallback(rankPresenter);
        SharedConfig sharedConfig = rankHolder.userRepo;
        okhttp3.FormBody.Builder rankParams = new okhttp3.FormBody.Builder();
        rankParams.add("playerId", String.valueOf(sharedConfig.playerId));
        rankParams.add("companyId", String.valueOf(0));
        rankParams.add("type", String.valueOf(0));
        rankParams.add("pageSize", String.valueOf(4));
        rankParams.add("currPage", String.valueOf(1));
        CommonUtils.postForm("http://api.host.example/service/rankList/rankList", rankParams.build(), rankCallback);
    }

    /**
     * Auto-play pauses while the fragment is hidden and resumes when it is shown again. Both steps
     * wait until bannerLoaded is set, so a banner that has no data yet is never started.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            if (bannerLoaded) {
                bannerView.stopAutoPlay();
            }
        } else {
            if (bannerLoaded) {
                bannerView.startAutoPlay();
            }
        }
    }

    /**
     * Every banner click opens the trading hall; the banner argument is not examined.
     */
    @Override
    public void onItemClick(View item, Banner banner) {
        startActivity(new Intent(activity, TradingHallActivity.class));
    }

    @Override
    public void showHomeEmpty() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showCollectList(final List<Collect> list) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null or empty list removes the container's click listener. Visibility is only
                // ever set to VISIBLE here and is never hidden again.
                if (list == null || list.size() == 0) {
                    collectContainer.setOnClickListener(null);
                } else {
                    collectContainer.setOnClickListener(StockMarketFragment.this);
                    collectContainer.setVisibility(View.VISIBLE);
                }
                // Null becomes an empty list, so the loop below draws nothing.
                collectList = list != null ? list : new ArrayList<Collect>();
                // Old rows are removed first, so a repeated call redraws the list instead of
                // appending to it.
                collectContainer.removeAllViews();
                for (final Collect collect : collectList) {
                    RelativeLayout item = (RelativeLayout) LayoutInflater.from(activity).inflate(
                            R.layout.layout_collect, collectContainer, false);
                    SimpleDraweeView sdv = (SimpleDraweeView) item.findViewById(R.id.sdv_collect);
                    TextView tvName = (TextView) item.findViewById(R.id.tv_name);
                    TextView tvInvestNumer = (TextView) item.findViewById(R.id.tv_invest_num);
                    ImageView ivInvestNumer = (ImageView) item.findViewById(R.id.iv_invest_num);
                    RelativeLayout rl_create = (RelativeLayout) item.findViewById(R.id.rl_create);
                    TextView tv_create = (TextView) item.findViewById(R.id.tv_create);

                    String collectName = collect.getCollectName();
                    // An empty collect name hides the create badge, although its text is still
                    // set.
                    if (TextUtils.isEmpty(collectName)) {
                        rl_create.setVisibility(View.GONE);
                    }
                    tv_create.setText(collectName);
                    CommonUtils.loadCompanyHeadImage(collect.getHead(), sdv);
                    tvName.setText(collect.getName());

                    int numer = collect.getInvestNumer();
                    tvInvestNumer.setText(String.valueOf(numer));
                    // The invest count picks the colour and icon: 3 takes the below-5 style, 5 its
                    // own style and 7 the above-5 style.
                    if (numer < 5) {
                        tvInvestNumer.setBackgroundColor(Color.parseColor("#FF7174F8"));
                        ivInvestNumer.setImageResource(R.mipmap.invest_num_less_5);
                    } else if (numer == 5) {
                        tvInvestNumer.setBackgroundColor(Color.parseColor("#FFFEDE60"));
                        ivInvestNumer.setImageResource(R.mipmap.invest_num_5);
                    } else {
                        tvInvestNumer.setBackgroundColor(Color.parseColor("#FFFEA1BC"));
                        ivInvestNumer.setImageResource(R.mipmap.invest_num_more_5);
                    }
                    collectContainer.addView(item);
                    // Each row gets its own listener bound to its Collect entry.
                    item.setOnClickListener(new CollectItemClickListener(StockMarketFragment.this, collect));
                }
            }
        });
    }

    @Override
    public void showCustomBanners(final List<CustomBannerInfo> list) {
        // Checked on the calling thread before posting, so only the first data set ever reaches
        // bannerView.
        if (bannerLoaded) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bannerList = list;
                // A single banner is doubled, so [A] becomes [A, A]. The copy is added to the list
                // that was passed in.
                if (bannerList.size() == 1) {
                    bannerList.add(bannerList.get(0));
                }
                bannerView.setBannerData(R.layout.item_banner, bannerList);
                bannerLoaded = true;
            }
        });
    }

    @Override
    public void showHotStocks(final List<HotStock> list) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The server list is kept as-is for backupStocks, while hotStocks is rebuilt for
                // display.
                hotStockSource = list != null ? list : new ArrayList<HotStock>();
                hotStocks = new ArrayList<HotStock>();
                // An empty list gives two hidden placeholders; two or more give the first two
                // stocks; exactly one gives that stock plus a hidden placeholder. One more entry
                // is then appended in every branch, so the display always has three rows; five
                // stocks still show as three. In the one-stock case hotStocks is the same list
                // object as hotStockSource, so both gain the added entries.
                if (list == null || list.size() == 0) {
                    HotStock hotStock = new HotStock();
                    HotStock hotStock1 = new HotStock();
                    hotStock.setNotShow(true);
                    hotStock1.setNotShow(true);
                    hotStocks.add(hotStock);
                    hotStocks.add(hotStock1);
                } else if (list != null && list.size() > 1) {
                    hotStocks.add(0, list.get(0));
                    hotStocks.add(1, list.get(1));
                } else {
                    hotStocks = list;
                    HotStock hotStock = new HotStock();
                    hotStock.setNotShow(true);
                    hotStocks.add(hotStock);
                }
                //添加一个补全空间
                HotStock hotStock = new HotStock();
                hotStocks.add(hotStock);
                // The adapter's stocks field is swapped directly, and notifyDataSetChanged then
                // redraws the row.
                hotStockAdapter.stocks = hotStocks;
                hotStockAdapter.notifyDataSetChanged();
                hotStockAdapter.backupStocks = hotStockSource;
                // The random-buy guide is only built when MyApplication.screenWidth equals 1. It
                // runs 300 ms later, after the list has had a chance to lay out its children.
                if (MyApplication.screenWidth==1){

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The guide is skipped while the list has no children. Otherwise it
                            // highlights the child at index 2, the third laid-out card.
                            if (hotStockRecycler != null && hotStockRecycler.getChildCount() > 0){
                                com.app.hubert.guide.model.HighlightOptions highlightOptions = new com.app.hubert.guide.model.HighlightOptions();
                                highlightOptions.onClickListener=new RandomBuyClickListener(StockMarketFragment.this);
                                com.app.hubert.guide.model.GuidePage guidePage = new com.app.hubert.guide.model.GuidePage();
                                guidePage.setBackgroundColor(getResources().getColor(R.color.halfTranslucent));
                                View childAt = hotStockRecycler.getChildAt(2);
                                com.app.hubert.guide.model.HighlightView highlight = new com.app.hubert.guide.model.HighlightView(childAt, com.app.hubert.guide.model.HighLight.Shape.RECTANGLE, 0, 0);
                                // When the options carry a relative guide, it is pointed at the
                                // same highlight.
                                com.app.hubert.guide.model.RelativeGuide relativeGuide = highlightOptions.relativeGuide;
                                if (relativeGuide != null) {
                                    relativeGuide.highLight = highlight;
                                }
                                highlight.setOptions(highlightOptions);
                                guidePage.getHighLights().add(highlight);
                                guidePage.setLayoutRes(R.layout.guide_random_buy, new int[]{R.id.btn_skip});
                                // Tapping anywhere does not cancel the guide; btn_skip is passed
                                // together with the guide layout.
                                guidePage.setEverywhereCancelable(false);

                                com.app.hubert.guide.core.Builder guideBuilder = new com.app.hubert.guide.core.Builder(StockMarketFragment.this);
                                // The label combines MyApplication.imageCacheName with a fixed
                                // randomBuy suffix.
                                guideBuilder.setLabel(MyApplication.imageCacheName + "randomBuy");
                                guideBuilder.addGuidePage(guidePage);

                                guideController= guideBuilder.show();
                            }

                        }
                    },300L);
                }
            }
        });

    }


    @Override
    public void showPlayerShareRank(final PlayerAndShareRank rank) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(System.currentTimeMillis());
                // Uses the device's local hour: from 0 to 9 the "ranking is being compiled" tips
                // show, and from 10 on they are hidden. The rank data is set either way.
                int hour = cal.get(Calendar.HOUR_OF_DAY);
                if (hour < 10) {//10:00之前显示榜单统计提示
                    scrollText1.setVisibility(View.VISIBLE);
                    scrollText2.setVisibility(View.VISIBLE);
                } else {
                    scrollText1.setVisibility(View.GONE);
                    scrollText2.setVisibility(View.GONE);
                }
                playerShareView.setData(rank);
            }
        });
    }

    @Override
    public void showHomeError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void showBannerOrder(final BannerOrder bannerOrder) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Chooses by banner count: more than one rotates, exactly one shows a single
                // static item, and null or none shows a "no orders yet" placeholder.
                if (bannerOrder != null && bannerOrder.getBanners() != null &&
                        bannerOrder.getBanners().size() > 1) {
                    bannerOrderCircleView.setBannerOrderDate(bannerOrder);
                    bannerOrderCircleView.startRotation();
                } else if (bannerOrder != null && bannerOrder.getBanners() != null &&
                        bannerOrder.getBanners().size() == 1) {
                    BannerOrderCircleView circleView = bannerOrderCircleView;
                    // The single-item and empty cases both stop rotation first. They remove
                    // rotateRunnable from the view's handler and clear that handler before
                    // replacing the children.
                    Handler rotationHandler = circleView.handler;
                    if (rotationHandler != null) {
                        rotationHandler.removeCallbacks(circleView.rotateRunnable);
                        circleView.handler = null;
                    }
                    circleView.removeAllViews();
                    Banner banner = bannerOrder.getBanners().get(0);
                    View item = circleView.createBannerView(banner);
                    item.setOnClickListener(new OrderCircleBannerClickListener(circleView, banner));
                    circleView.addView(item);
                } else {
                    BannerOrderCircleView circleView = bannerOrderCircleView;
                    Handler rotationHandler = circleView.handler;
                    if (rotationHandler != null) {
                        rotationHandler.removeCallbacks(circleView.rotateRunnable);
                        circleView.handler = null;
                    }
                    circleView.removeAllViews();
                    // The placeholder row shows the platform head image and "no orders yet" text,
                    // with the order-info block hidden.
                    View item = LayoutInflater.from(circleView.context).inflate(R.layout.banner_order_item, null);
                    ((SimpleDraweeView) item.findViewById(R.id.order_head_img))
                            .setImageResource(R.mipmap.platform_head);
                    LinearLayout orderInfo = (LinearLayout) item.findViewById(R.id.banner_order_info);
                    ((TextView) item.findViewById(R.id.order_player_name)).setText("暂无订单");
                    orderInfo.setVisibility(View.GONE);
                    item.setOnClickListener(new OrderCircleClickListener(circleView));
                    circleView.addView(item);
                }
                // This listener is registered again on every call, whichever branch ran above.
                bannerOrderCircleView.setItemOnclick(new BannerOrderCircleView.OnItemClickListener2() {
                    @Override
                    public void onItemClick(View item, Banner banner) {
                        startActivity(new Intent(activity, TradingHallActivity.class));
                    }
                });
            }
        });
    }

    @Override
    public void hideHomeLoading() {
        // Ending the home loading is passed to the host activity as a refresh request.
        refreshCallback.requestRefresh();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A context is kept only if it implements RefreshCallback; otherwise refreshCallback stays
        // null.
        if (context instanceof RefreshCallback) {
            refreshCallback = (RefreshCallback) context;
        }
    }
}
