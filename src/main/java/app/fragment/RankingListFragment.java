/*
 * Shows stock and player leaderboards in one RecyclerView. onStart posts a ranking request, and
 * the handler's 6001 case parses the reply into rank. updateRankViews then picks one list from
 * rankType, incomeOrRate, period and showLastSeason and puts the matching adapter on the view. It
 * also fills the fixed bottom row with the user's own entry and, for the current quarterly board,
 * adds a last-season header that both adapters share. Tab changes from RankingListActivity arrive
 * through onRankingChanged and re-render from the cached rank without fetching again. Follow
 * clicks set clickedPosition, and the follow replies mark that row followed.
 */
package app.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.activity.RankingListActivity;
import com.pelvavik.baogu.adapter.RankPlayerAdapter;
import com.pelvavik.baogu.adapter.RankStockAdapter;
import com.pelvavik.baogu.entity.Rank;
import com.pelvavik.baogu.entity.RankPlayer;
import com.pelvavik.baogu.entity.Stock;

import api.player.PlayerConfig;
import api.player.RankingListCallback;
import app.common.DateUtils;
import app.util.CommonUtils;
import app.support.ListUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 排行榜列表页面
 */
public class RankingListFragment extends Fragment implements RankingListActivity.TabChangeListener {

    public RecyclerView recyclerView;

    /**
     * Set in onAttach and used as the Context for the layout manager, the inflated header, the
     * footers and intents.
     */
    public Activity activity;
    public View rootView;
    /**
     * Read from the arguments in onCreate, staying 0 if no arguments were given. onStart sends it
     * as the companyId form field, or an empty string when it is -1.
     */
    public int companyId;
    /**
     * Only 0 selects the stock board; any other value uses the player adapter.
     */
    public int rankType;            //0个股   1虚拟人
    /**
     * Consulted only for player boards; stock boards always show income lists.
     */
    public int incomeOrRate;        // 0收入榜单  1收益率榜单
    /**
     * Any nonzero value is handled as the quarterly board.
     */
    public int period;              //0日 1季
    /**
     * Set once from the arguments. When true it takes precedence over period in every list choice,
     * and the header is never added.
     */
    public boolean showLastSeason;  //上季度榜单回顾

    /**
     * Null until the first 6001 reply with code 200; updateRankViews does nothing while it is
     * null.
     */
    public Rank rank;            //榜单数据
    /**
     * Inflated without a parent in onCreateView and attached to at most one adapter at a time by
     * updateRankViews.
     */
    public View headerView;
    public TextView headerTitleText;
    public TextView headerDateText;
    public FrameLayout stockHeaderLayout;
    public FrameLayout playerHeaderLayout;
    public SimpleDraweeView lastSeasonStockHead1;  //上季度个股榜单前三的头像
    public SimpleDraweeView lastSeasonStockHead2;
    public SimpleDraweeView lastSeasonStockHead3;
    public SimpleDraweeView lastSeasonPlayerHead1;  //上季度虚拟人榜单前三的头像
    public SimpleDraweeView lastSeasonPlayerHead2;
    public SimpleDraweeView lastSeasonPlayerHead3;

    /**
     * Both adapters start with empty lists. Only the one on recyclerView is refilled by
     * replaceData on each render.
     */
    public RankStockAdapter stockAdapter;
    public RankPlayerAdapter playerAdapter;

    public TextView playerRankText;
    public TextView playerNameText;
    public TextView playerIncomeFlagText;
    public TextView playerIncomeText;
    public SimpleDraweeView playerHeadImage;
    public RelativeLayout playerBottomLayout;
    public TextView stockRankText;
    public TextView stockNameText;
    public TextView stockIncomeText;
    public SimpleDraweeView stockHeadImage;
    public RelativeLayout stockBottomLayout;
    /**
     * The 2001 and 8003 replies index adapter data with this value, so it must still point at the
     * clicked row when the reply is handled.
     */
    public int clickedPosition;  //关注点击的item的位置

    /**
     * Used only to turn the data field of a 6001 reply into a Rank.
     */
    public com.google.gson.Gson gson = new com.google.gson.Gson();
    /**
     * msg.what chooses the kind of reply, and msg.obj holds the response body as a JSON string
     * whose integer code is 200 on success.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // On success the clicked player row is marked followed and the list redrawn; any
                // other code leaves the row as it was.
                case 2001: {
                    //关注虚拟人结果
                    try {
                        // A body that is not valid JSON or lacks code throws JSONException, which
                        // is printed and the message dropped.
                        JSONObject jsonObject = new JSONObject((String) msg.obj);
                        int code = jsonObject.getInt("code");
                        if (code == 200) {
                            playerAdapter.getData().get(clickedPosition).setFollow(1);
                            playerAdapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                }

                case 8003: {
                    //关注个股结果
                    try {
                        JSONObject jsonObject = new JSONObject((String) msg.obj);
                        int code = jsonObject.getInt("code");
                        // Same handling as the player follow reply, applied to the stock adapter.
                        if (code == 200) {
                            stockAdapter.getData().get(clickedPosition).setFollow(1);
                            stockAdapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                }

                case 6001: {
                    //榜单数据结果
                    try {
                        JSONObject jsonObject = new JSONObject((String) msg.obj);
                        int code = jsonObject.getInt("code");
                        if (code == 200) {
                            // Replaces the whole cached rank and renders it with the current tab
                            // selection, so a reply arriving after onRankingChanged still shows
                            // the chosen list.
                            rank = gson.fromJson(jsonObject.getString("data"), Rank.class);
                            updateRankViews();
                        } else {
                            // A non-200 reply keeps the previous rank and only shows the server's
                            // msg text.
                            String msgContent = jsonObject.getString("msg");
                            ToastUtils.show(msgContent);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
            // Returns true for every message, including unknown what values, so the Handler does
            // no further processing.
            return true;
        }
    });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is inflated only on the first call and reused after that. Views are still
        // looked up and adapters rebuilt on every call, so the lists start empty until the next
        // render.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_ranking_list, container, false);
        }
        recyclerView = rootView.findViewById(R.id.rv_rank);
        // activity is already set because onAttach runs before onCreateView.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        //底部固定布局
        playerRankText = rootView.findViewById(R.id.tv_player_rank);
        playerNameText = rootView.findViewById(R.id.tv_player_name);
        playerIncomeFlagText = rootView.findViewById(R.id.tv_player_income_flag);
        playerIncomeText = rootView.findViewById(R.id.tv_player_income);
        playerHeadImage = rootView.findViewById(R.id.sdv_player_head);
        playerBottomLayout = rootView.findViewById(R.id.rl_player_bottom);
        stockRankText = rootView.findViewById(R.id.tv_stock_rank);
        stockNameText = rootView.findViewById(R.id.tv_stock_name);
        stockIncomeText = rootView.findViewById(R.id.tv_stock_income);
        stockHeadImage = rootView.findViewById(R.id.sdv_stock_head);
        stockBottomLayout = rootView.findViewById(R.id.rl_stock_bottom);

        //榜单头部
        headerView = LayoutInflater.from(activity).inflate(R.layout.header_last_season, null, false);
        headerView.setOnClickListener(new LastSeasonClickListener(this));
        headerTitleText = headerView.findViewById(R.id.tv_title);
        headerDateText = headerView.findViewById(R.id.tv_date);
        lastSeasonStockHead1 = headerView.findViewById(R.id.sdv_stock_head1);
        lastSeasonStockHead2 = headerView.findViewById(R.id.sdv_stock_head2);
        lastSeasonStockHead3 = headerView.findViewById(R.id.sdv_stock_head3);
        lastSeasonPlayerHead1 = headerView.findViewById(R.id.sdv_player_head1);
        lastSeasonPlayerHead2 = headerView.findViewById(R.id.sdv_player_head2);
        lastSeasonPlayerHead3 = headerView.findViewById(R.id.sdv_player_head3);
        stockHeaderLayout = headerView.findViewById(R.id.fl_stock);
        playerHeaderLayout = headerView.findViewById(R.id.fl_player);

        //个股排行榜
        List<Stock> stocks = new ArrayList<>();
        stockAdapter = new RankStockAdapter(R.layout.item_rank_stock, stocks);
        stockAdapter.setOnItemChildClickListener(new RankStockItemClickListener(this));
        // The stock adapter is attached first; updateRankViews swaps adapters according to
        // rankType.
        recyclerView.setAdapter(stockAdapter);
        // A blank footer, with its height taken from the dp_80 dimension, adds space after the
        // last stock row.
        View stockFooter = new View(activity);
        stockFooter.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.dp_80)));
        stockAdapter.addFooterView(stockFooter);

        //虚拟人排行榜
        List<RankPlayer> players = new ArrayList<>();
        playerAdapter = new RankPlayerAdapter(players);
        // Player rows use RankChildClickListener rather than the stock row listener.
        playerAdapter.setOnItemChildClickListener(new RankChildClickListener(this));
        // The player list gets its own footer because one View can have only one parent.
        View footer = new View(activity);
        footer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.dp_80)));
        playerAdapter.addFooterView(footer);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        //榜单所有数据
        PlayerConfig config = new PlayerConfig();
        okhttp3.FormBody.Builder builder = new okhttp3.FormBody.Builder();
        builder.add("playerId", String.valueOf(config.playerId));
        // -1 is sent as an empty companyId; any other value, including the default 0, is sent as
        // its number.
        builder.add("companyId", companyId == -1 ? "" : String.valueOf(companyId));
        builder.add("type", String.valueOf(10));
        builder.add("currPage", String.valueOf(1));
        // Requests the first 30 entries, the same limit the bottom rows use to decide between a
        // number and the out-of-range label.
        builder.add("pageSize", String.valueOf(30));
        // The handler is passed to RankingListCallback; its 6001 case is where a ranking body is
        // parsed into rank.
        CommonUtils.postForm("http://rest.rank-service.example/service/rankList/rankList", builder.build(), new RankingListCallback(config, handler));
    }

    @Override
    public void onRankingChanged(int rankType, int incomeOrRate, int period) {
        // The new selection is stored before rendering. If rank has not loaded yet,
        // updateRankViews returns early and the stored selection is used when the reply arrives.
        this.rankType = rankType;
        this.incomeOrRate = incomeOrRate;
        this.period = period;
        updateRankViews();
    }

    /**
     * 更新榜单列表
     */
    public final void updateRankViews() {
        // Lets callers invoke this at any time, including before the first reply.
        if (rank == null) {
            return;
        }
        List dataList = null;
        BaseQuickAdapter adapter = null;
        // Stock boards only have income lists, so incomeOrRate is ignored here; showLastSeason is
        // checked before period.
        if (rankType == 0) {
            recyclerView.setAdapter(stockAdapter);  //个股
            if (showLastSeason) {
                dataList = rank.getPreNumSecompIncomeNumList();  //上季度个股收入排行榜
            } else {
                if (period == 0) {
                    dataList = rank.getTodSeCompIncomeList();  //日个股收入榜
                } else {
                    dataList = rank.getCurrNumSecompIncomeNumList();  //季个股收入榜
                }
            }
            adapter = stockAdapter;
        } else {
            recyclerView.setAdapter(playerAdapter);  //虚拟人
            // Example: with rankType 1, incomeOrRate 1, period 0 and showLastSeason false, this
            // selects getTodSePlayerAssetList; with period 1 it would select
            // getCurrNumSeplayerAssetNumList.
            if (incomeOrRate == 0) {
                //收入榜
                if (showLastSeason) {
                    dataList = rank.getPreNumSeplayerIncomeNumList();  //上季度虚拟人收入榜
                } else {
                    if (period == 0) {
                        dataList = rank.getTodSePlayerIncomeList();  //日虚拟人收入榜
                    } else {
                        dataList = rank.getCurrNumSeplayerIncomeNumList();  //季虚拟人收入榜
                    }
                }
            } else {
                //收益率榜
                if (showLastSeason) {
                    dataList = rank.getPreNumSeplayerAssetNumList();  //上季度虚拟人收益率榜
                } else {
                    if (period == 0) {
                        dataList = rank.getTodSePlayerAssetList();  //日虚拟人收益率榜
                    } else {
                        dataList = rank.getCurrNumSeplayerAssetNumList();  //季虚拟人收益率榜
                    }
                }
            }
            adapter = playerAdapter;
        }
        // The adapter was just set on recyclerView, so the visible list becomes the chosen one.
        // dataList is raw-typed because it holds Stock or RankPlayer items depending on the
        // branch.
        adapter.replaceData(dataList);

        //排行榜底部布局
        stockBottomLayout.setVisibility(View.GONE);
        playerBottomLayout.setVisibility(View.GONE);
        if (rankType == 0) {
            //个股排行榜
            if (rank.getMyCompany() != null) {
                stockBottomLayout.setVisibility(View.VISIBLE);
                int rankInt;  //排名
                double income = 0;  //收入
                Rank.MyCompany myCompany = rank.getMyCompany();
                // Follows the same showLastSeason-then-period order as the list choice, so the
                // bottom row describes the board being shown.
                if (showLastSeason) {
                    //上季度
                    rankInt = myCompany.getPreNumCompIncomeRank();
                    income = myCompany.getPreNumCompIncome();
                } else {
                    //非上季度
                    if (period == 0) {
                        //日榜
                        rankInt = myCompany.getTodCompIncomeRank();
                        income = myCompany.getTodCompIncome();
                    } else {
                        //季榜
                        rankInt = myCompany.getCurrNumCompIncomeRank();
                        income = myCompany.getCurrNumCompIncome();
                    }
                }
                // Example: rank 7 shows "7" and rank 31 shows the out-of-range label. Any value of
                // 30 or less, including 0, is shown as a number.
                stockRankText.setText(rankInt <= 30 ? String.valueOf(rankInt) : "圈外");  //设置排名
                stockNameText.setText(myCompany.getName());  //设置公司名称
                stockIncomeText.setText(CommonUtils.formatMoney(income));  //设置收入
                CommonUtils.loadCompanyHeadImage(myCompany.getHead(), stockHeadImage);  //设置头像
            }
        } else {
            //虚拟人排行榜
            playerBottomLayout.setVisibility(View.VISIBLE);
            int rankInt = 0;  //排名
            // income holds the label shown before the value, and incomeValue holds the formatted
            // amount.
            String income = "";  //收入flag文字
            String incomeValue = "";  //收入值
            // Default color for income and for non-negative rates; only a negative rate changes
            // it.
            int incomeColor = Color.parseColor("#FFF6779C");  //收入颜色
            Rank.MyPlayer myPlayer = rank.getMyPlayer();
            if (incomeOrRate == 0) {
                //收入榜
                double myIncome = 0;  //收入值
                if (showLastSeason) {
                    //上季度
                    rankInt = myPlayer.getPreNumPlayerIncomeRank();
                    myIncome = myPlayer.getPreNumPlayerIncome();
                    // Income values in every branch are formatted with CommonUtils.formatMoney.
                    incomeValue = CommonUtils.formatMoney(myIncome);
                    income = "季收入：";
                } else {
                    //非上季度
                    if (period == 0) {
                        //日榜
                        rankInt = myPlayer.getTodPlayerIncomeRank();
                        myIncome = myPlayer.getTodPlayerIncome();
                        incomeValue = CommonUtils.formatMoney(myIncome);
                        income = "日收入：";
                    } else {
                        //季榜
                        rankInt = myPlayer.getCurrNumPlayerIncomeRank();
                        myIncome = myPlayer.getCurrNumPlayerIncome();
                        incomeValue = CommonUtils.formatMoney(myIncome);
                        income = "季收入：";
                    }
                }
            } else {
                //收益率榜
                double myIncome = 0;  //收益率值
                if (showLastSeason) {
                    //上季度
                    rankInt = myPlayer.getPreNumPlayerAssetsRank();
                    myIncome = myPlayer.getPreNumPlayerAssets();
                    // Rates go through ListUtils.formatPercent with 100.0 and a "%" suffix instead
                    // of the money format.
                    incomeValue = ListUtils.formatPercent(myIncome, 100.0, new StringBuilder(), "%");
                    income = "季收益率：";
                    // Example: a rate of -0.05 turns the value green, while 0 or any positive rate
                    // keeps the default color.
                    if (myIncome < 0) {
                        incomeColor = Color.parseColor("#FF21D09A");  //负数，设置为绿色
                    }
                } else {
                    //非上季度
                    if (period == 0) {
                        //日榜
                        rankInt = myPlayer.getTodPlayerAssetsRank();
                        myIncome = myPlayer.getTodPlayerAssets();
                        incomeValue = ListUtils.formatPercent(myIncome, 100.0, new StringBuilder(), "%");
                        income = "日收益率：";
                        if (myIncome < 0) {
                            incomeColor = Color.parseColor("#FF21D09A");  //负数，设置为绿色
                        }
                    } else {
                        //季榜
                        rankInt = myPlayer.getCurrNumPlayerAssetsRank();
                        myIncome = myPlayer.getCurrNumPlayerAssets();
                        incomeValue = ListUtils.formatPercent(myIncome, 100.0, new StringBuilder(), "%");
                        income = "季收益率：";
                        if (myIncome < 0) {
                            incomeColor = Color.parseColor("#FF21D09A");  //负数，设置为绿色
                        }
                    }
                }
            }
            //设置排名、名称、收入/收益率、头像
            playerRankText.setText(rankInt <= 30 ? String.valueOf(rankInt) : "圈外");  //设置排名
            playerNameText.setText(myPlayer.getNickName());
            playerIncomeFlagText.setText(income);
            playerIncomeText.setText(incomeValue);
            playerIncomeText.setTextColor(incomeColor);
            CommonUtils.loadPlayerImage(myPlayer.getHead(), playerHeadImage);
        }

        //上季度榜单回顾
        stockAdapter.removeAllHeaderView();
        playerAdapter.removeAllHeaderView();
        // Example: period 1 with showLastSeason false adds the header, while period 0 or
        // showLastSeason true leaves both lists without a header.
        if (!showLastSeason && period == 1) {
            //非上季度榜单，并且是季榜单
            if (rankType == 0) {
                //个股排行榜头部
                stockAdapter.addHeaderView(headerView);
                headerTitleText.setText("上财季盈利榜单回顾");
                List<Stock> stocks = rank.getPreNumSecompIncomeNumList();
                // The size checks let boards with fewer than three entries through. Head images
                // past the list size are not cleared and keep whatever they last showed.
                if (stocks.size() > 0) CommonUtils.loadCompanyHeadImage(stocks.get(0).getHead(), lastSeasonStockHead1);
                if (stocks.size() > 1) CommonUtils.loadCompanyHeadImage(stocks.get(1).getHead(), lastSeasonStockHead2);
                if (stocks.size() > 2) CommonUtils.loadCompanyHeadImage(stocks.get(2).getHead(), lastSeasonStockHead3);
            } else {
                //虚拟人榜单头部
                playerAdapter.addHeaderView(headerView);
                if (incomeOrRate == 0) {
                    //收入榜
                    headerTitleText.setText("上财季收入榜单回顾");
                    List<RankPlayer> players = rank.getPreNumSeplayerIncomeNumList();
                    if (players.size() > 0) CommonUtils.loadPlayerImage(players.get(0).getHead(), lastSeasonPlayerHead1);
                    if (players.size() > 1) CommonUtils.loadPlayerImage(players.get(1).getHead(), lastSeasonPlayerHead2);
                    if (players.size() > 2) CommonUtils.loadPlayerImage(players.get(2).getHead(), lastSeasonPlayerHead3);
                } else {
                    //收益率榜
                    headerTitleText.setText("上财季收益率榜单回顾");
                    List<RankPlayer> players = rank.getPreNumSeplayerAssetNumList();
                    if (players.size() > 0) CommonUtils.loadPlayerImage(players.get(0).getHead(), lastSeasonPlayerHead1);
                    if (players.size() > 1) CommonUtils.loadPlayerImage(players.get(1).getHead(), lastSeasonPlayerHead2);
                    if (players.size() > 2) CommonUtils.loadPlayerImage(players.get(2).getHead(), lastSeasonPlayerHead3);
                }
            }

            //根据个股和虚拟人显示对应的图标布局
            stockHeaderLayout.setVisibility(rankType == 0 ? View.VISIBLE : View.GONE);
            playerHeaderLayout.setVisibility(rankType == 1 ? View.VISIBLE : View.GONE);

            //日期
            Rank.PreFiscal preFiscal = rank.getPreFiscal();
            String startTime = DateUtils.formatDateWithSeparator(preFiscal.getStartTime(), ".");
            String endTime = DateUtils.formatDateWithSeparator(preFiscal.getEndTime(), ".");
            headerDateText.setText(startTime + "~" + endTime);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the fragment to be attached to an Activity; any other Context would
        // throw ClassCastException.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, companyId stays 0 and showLastSeason false; with arguments, missing
        // keys also yield 0 and false.
        if (getArguments() != null) {
            companyId = getArguments().getInt("companyId");
            showLastSeason = getArguments().getBoolean("showLastSeason");
        }
    }
}
