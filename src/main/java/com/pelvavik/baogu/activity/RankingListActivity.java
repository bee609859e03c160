/*
 * Hosts a ranking list fragment under three tab rows: stock or player, income or rate (visible
 * only for players), and day or season. Intent extras pick the starting tabs and the company id
 * passed to a newly created fragment. refreshTabs reads the three current tabs and relabels the
 * day-or-season row. It shows a guide image for that combination unless the combination's
 * preference flag is set, then forwards the selection to the fragment through TabChangeListener.
 * Tapping iv_know sets that flag, so each combination's guide shows until it is dismissed once.
 */
package com.pelvavik.baogu.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.TabEntity;
import com.pelvavik.baogu.utils.MyApplication;

import app.fragment.RankingListFragment;
import app.ui.listeners.RankingRefreshListener;
import app.ui.listeners.RankingTabListener;
import app.ui.listeners.RankingTabReloadListener;
import app.ui.listeners.TokenInvalidActivity;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 榜单列表
 */
public class RankingListActivity extends TokenInvalidActivity implements View.OnClickListener {

  public SegmentTabLayout stockOrPlayerTab;
  public CommonTabLayout incomeOrRateTab;
  public CommonTabLayout incomeTab;
  public RankingListFragment rankingFragment;
  /**
   * Holds the labels refreshTabs gives the day-or-season row; each refresh clears and refills it.
   */
  public ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

  public FrameLayout guideLayout;
  /**
   * Assigned only in refreshTabs; the iv_know branch of onClick reads it, so it depends on
   * refreshTabs having run first.
   */
  public SharedPreferences prefs;

  /**
   * Index 0 labels day and index 1 labels season, matching dayOrSeason; profitTitles serve stocks,
   * while incomeTitles and rateTitles serve players depending on incomeOrRate.
   */
  public String[] profitTitles = {"日盈利", "季盈利"};
  public String[] incomeTitles = {"日收入", "季收入"};
  public String[] rateTitles = {"日收益率", "季收益率"};

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_ranking_list);

    Intent intent = getIntent();
    // Without extras, the company id is -1 and each tab row starts at index 0.
    int defaultCompanyId = intent.getIntExtra("companyId", -1);
    int stockOrPlayer = intent.getIntExtra("stockOrPlayer", 0);
    int incomeOrRate = intent.getIntExtra("incomeOrRate", 0);
    int dayOrSeason = intent.getIntExtra("dayOrSeason", 0);

    findViewById(R.id.iv_back).setOnClickListener(this);

    stockOrPlayerTab = findViewById(R.id.tl_stock_or_player);
    incomeOrRateTab = findViewById(R.id.tl_income_or_rate);
    incomeTab = findViewById(R.id.tl_income);
    guideLayout = findViewById(R.id.fl_guide);
    findViewById(R.id.iv_know).setOnClickListener(this);

    // 股票还是大V
    String[] stockOrPlayerTabs = {"谷票", "谷巨"};
    stockOrPlayerTab.setTabData(stockOrPlayerTabs);
    stockOrPlayerTab.setOnTabSelectListener(
        new RankingTabListener(this)
    );

    // 收入还是收益率
    int[] tabSelected = {R.mipmap.icon_income_checked, R.mipmap.icon_profit_rate_checked};
    int[] tabUnselected = {R.mipmap.icon_income_unchecked, R.mipmap.icon_profit_rate_unchecked};
    ArrayList<CustomTabEntity> incomeOrRateTabEntities = new ArrayList<>();
    for (int i=0; i<tabSelected.length; i++) {
      incomeOrRateTabEntities.add(new TabEntity(null, tabSelected[i], tabUnselected[i]));
    }
    incomeOrRateTab.setTabData(incomeOrRateTabEntities);
    incomeOrRateTab.setOnTabSelectListener(new RankingTabReloadListener(this));

    // 天还是季
    ArrayList<CustomTabEntity> incomeTabEntities = new ArrayList<>();
    for (String title : profitTitles) {
      // These stock labels are provisional; refreshTabs replaces them to match the selected
      // stock-or-player and income-or-rate tabs.
      incomeTabEntities.add(new TabEntity(title, 0, 0));
    }
    incomeTab.setTabData(incomeTabEntities);
    incomeTab.setOnTabSelectListener(new RankingRefreshListener(this));

    // 榜单列表
    FragmentManager manager = getSupportFragmentManager();
    FragmentTransaction trans = manager.beginTransaction();

    // Reuses the fragment restored by the fragment manager; a new one is added only when none exists.
    rankingFragment = (RankingListFragment) manager.findFragmentById(R.id.fragment_container);
    if (rankingFragment == null) {
      RankingListFragment fragment = new RankingListFragment();
      Bundle args = new Bundle();
      args.putInt("companyId", defaultCompanyId);
      args.putBoolean("showLastSeason", false);
      fragment.setArguments(args);
      rankingFragment = fragment;
      trans.add(R.id.fragment_container, fragment);
      trans.commit();
    }

    Calendar instance = Calendar.getInstance();
    int hour = instance.get(Calendar.HOUR_OF_DAY);
    if (hour < 10) {
      findViewById(R.id.tv_tips).setVisibility(View.VISIBLE);
    }

    // The tabs take the extras' indexes here, before the delayed refresh reads them.
    stockOrPlayerTab.setCurrentTab(stockOrPlayer);
    incomeOrRateTab.setCurrentTab(incomeOrRate);
    incomeTab.setCurrentTab(dayOrSeason);

    // 检查弹窗
    new Handler().postDelayed(() -> {
      // The Handler is bound to the main thread, so this runs only after onCreate returns and
      // reads the tab indexes set above.
      refreshTabs(RankingListActivity.this);
    }, 10);
  }

  @Override
  public void onAttachFragment(Fragment fragment) {
    // The ranking fragment attaches after its commit, or during super.onCreate when it is
    // restored, and then receives each selection from refreshTabs; a fragment that does not
    // implement TabChangeListener leaves the field unchanged.
    if (fragment instanceof TabChangeListener) {
      this.tabChangeListener = (TabChangeListener) fragment;
    }
    super.onAttachFragment(fragment);
  }

  /**
   * Example: player tab (1), rate (1) and day (0) label the row 日收益率/季收益率, show
   * rank_player_tod_rate unless playerTodRate is true, and call onRankingChanged(1, 1, 0).
   */
  public static void refreshTabs(RankingListActivity activity) {
    int stockOrPlayer = activity.stockOrPlayerTab.getCurrentTab();
    int incomeOrRate = activity.incomeOrRateTab.getCurrentTab();
    int dayOrSeason = activity.incomeTab.getCurrentTab();

    String[] titles;
    // For stocks the income-or-rate tab is hidden, but its current index is still read and
    // forwarded.
    if (stockOrPlayer == 0) {
      titles = activity.profitTitles;
      // 隐藏收入还是收益率Tab
      activity.incomeOrRateTab.setVisibility(View.GONE);
    }
    else {
      // 设置收入还是收益率Tab可见
      activity.incomeOrRateTab.setVisibility(View.VISIBLE);

      if (incomeOrRate == 0) {
        titles = activity.incomeTitles;
      } else {
        titles = activity.rateTitles;
      }
    }
    activity.tabEntities.clear();

    for (String title : titles) {
      activity.tabEntities.add(new TabEntity(title, 0, 0));
    }
    activity.incomeTab.setTabData(activity.tabEntities);

    // 弹窗
    if (activity.prefs == null) {
      // The file name includes MyApplication.imageCacheName, so the dismissed flags are stored
      // separately for each such value.
      activity.prefs = activity.getSharedPreferences(
          "rankingExplain" + MyApplication.imageCacheName,
          Context.MODE_PRIVATE
      );
    }
    // The guide starts hidden and appears only when the flag for the current combination is false
    // or absent; the six keys checked below are the same keys that onClick writes.
    activity.guideLayout.setVisibility(View.GONE);
    if (stockOrPlayer == 0) {
      if (dayOrSeason == 0) {
        if (!activity.prefs.getBoolean("stockTodIncome", false)) {
          activity.guideLayout.setVisibility(View.VISIBLE);
          activity.guideLayout.setBackgroundResource(R.mipmap.rank_stock_tod_income);
        }
      } else {
        if (!activity.prefs.getBoolean("stockSeasonIncome", false)) {
          activity.guideLayout.setVisibility(View.VISIBLE);
          activity.guideLayout.setBackgroundResource(R.mipmap.rank_stock_season_income);
        }
      }
    } else {
      if (incomeOrRate == 0) {
        if (dayOrSeason == 0) {
          if (!activity.prefs.getBoolean("playerTodIncome", false)) {
            activity.guideLayout.setVisibility(View.VISIBLE);
            activity.guideLayout.setBackgroundResource(R.mipmap.rank_player_tod_income);
          }
        } else {
          if (!activity.prefs.getBoolean("playerSeasonIncome", false)) {
            activity.guideLayout.setVisibility(View.VISIBLE);
            activity.guideLayout.setBackgroundResource(R.mipmap.rank_player_season_income);
          }
        }
      }
      else {
        if (dayOrSeason == 0) {
          if (!activity.prefs.getBoolean("playerTodRate", false)) {
            activity.guideLayout.setVisibility(View.VISIBLE);
            activity.guideLayout.setBackgroundResource(R.mipmap.rank_player_tod_rate);
          }
        } else {
          if (!activity.prefs.getBoolean("playerSeasonRate", false)) {
            activity.guideLayout.setVisibility(View.VISIBLE);
            activity.guideLayout.setBackgroundResource(R.mipmap.rank_player_season_rate);
          }
        }
      }
    }

    // 刷新榜单
    if (activity.tabChangeListener != null) {
      // Until a TabChangeListener fragment has attached, a refresh updates only the tabs and the
      // guide.
      activity.tabChangeListener.onRankingChanged(stockOrPlayer, incomeOrRate, dayOrSeason);
    }
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.iv_know:
        // Builds the key that refreshTabs checked for the same tabs, e.g. stock with season gives
        // stockSeasonIncome; apply stores it in the background while the guide is hidden
        // immediately.
        int stockOrPlayer = stockOrPlayerTab.getCurrentTab();
        int incomeOrRate = incomeOrRateTab.getCurrentTab();
        int dayOrSeason = incomeTab.getCurrentTab();

        String key;
        SharedPreferences.Editor editor;
        if (stockOrPlayer == 0) {
          editor = prefs.edit();
          if (dayOrSeason == 0) {
            key = "stockTodIncome";
          } else {
            key = "stockSeasonIncome";
          }
        } else {
          editor = prefs.edit();
          if (incomeOrRate == 0) {
            if (dayOrSeason == 0) {
              key = "playerTodIncome";
            } else {
              key = "playerSeasonIncome";
            }
          } else {
            if (dayOrSeason == 0) {
              key = "playerTodRate";
            } else {
              key = "playerSeasonRate";
            }
          }
        }
        editor.putBoolean(key, true).apply();
        guideLayout.setVisibility(View.GONE);
        break;
    }
  }

  /**
   * Set by onAttachFragment; refreshTabs forwards each selection to it.
   */
  public TabChangeListener tabChangeListener;

  /**
   * Implemented by the hosted fragment; each argument is a tab index, 0 or 1, since every row has
   * two tabs.
   */
  public interface TabChangeListener {
    void onRankingChanged(int stockOrPlayer, int incomeOrRate, int dayOrSeason);
  }
}
