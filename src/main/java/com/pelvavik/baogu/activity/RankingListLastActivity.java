/*
 * Shows the previous fiscal season's ranking. onCreate reads the season, the list kind and the
 * selected tab from the launching Intent, then fills in the title and date range. It builds the
 * two icon tabs only for list kind 1, and it hosts a RankingListFragment created with the company
 * id and showLastSeason set to true. The fragment becomes the TabChangeListener when it attaches
 * through onAttachFragment. A short delayed post then tells it the list kind and the current tab,
 * and tab switches go through RankingLastTabListener.
 */
package com.pelvavik.baogu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentTransaction;

import app.common.DateUtils;
import app.fragment.RankingListFragment;
import app.ui.listeners.RankingListLastFinishClickListener;
import app.ui.listeners.RankingLastTabListener;
import app.ui.listeners.TokenInvalidActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.Rank;
import com.pelvavik.baogu.entity.TabEntity;

import java.util.ArrayList;

/**
 * 榜单的上一期详情页面
 */
public class RankingListLastActivity extends TokenInvalidActivity {

    public CommonTabLayout incomeTabLayout;
    public RankingListFragment fragment;
    /**
     * Set by onAttachFragment and null until a fragment implementing TabChangeListener attaches,
     * so the delayed notification checks it before use.
     */
    public RankingListActivity.TabChangeListener listener;
    /**
     * 0 selects the profit-list title and shows no tabs; any other value gives the plain title,
     * and only 1 builds the tab row.
     */
    public int stockOrPlayer;
    /**
     * Index of the tab selected on entry, matching the icon array order below: 0 for the income
     * icons, 1 for the profit-rate icons.
     */
    public int incomeOrRate;
    public TextView tvTitle, tvDate;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking_list_last);

        //获取数据
        Intent intent = getIntent();
        // If the extra is absent, -1 is passed on to the fragment unchanged.
        int companyId = intent.getIntExtra("companyId", -1);
        stockOrPlayer = intent.getIntExtra("stockOrPlayer", 0);
        incomeOrRate = intent.getIntExtra("incomeOrRate", 0);
        // The Intent must carry preFiscal; without it this is null and getIssueNumber below
        // throws.
        Rank.PreFiscal preFiscal = (Rank.PreFiscal) intent.getSerializableExtra("preFiscal");

        findViewById(R.id.iv_back).setOnClickListener(new RankingListLastFinishClickListener(this));
        tvTitle = findViewById(R.id.tv_title);
        tvDate = findViewById(R.id.tv_date);
        incomeTabLayout = findViewById(R.id.tl_income_or_rate);
        //此页面必为上季，写死为true
        boolean lastFiscal = true;

        //设置标题
        int issueNumber = preFiscal.getIssueNumber();
        if (stockOrPlayer == 0) tvTitle.setText("S" + issueNumber + "财季盈利榜单");
        else tvTitle.setText("S" + issueNumber + "财季榜单");

        //日期
        String startDate = DateUtils.convertDateSeparator(preFiscal.getStartTime(), ".");
        String endDate = DateUtils.convertDateSeparator(preFiscal.getEndTime(), ".");
        tvDate.setText(startDate + "-" + endDate);

        //初始化tabLayout
        if (stockOrPlayer == 1) {
            incomeTabLayout.setVisibility(View.VISIBLE);
            int[] iconUnselected = {
                    R.mipmap.icon_income_unchecked,
                    R.mipmap.icon_profit_rate_unchecked};
            int[] iconSelected = {
                    R.mipmap.icon_income_checked,
                    R.mipmap.icon_profit_rate_checked};
            ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
            for (int i = 0; i < iconSelected.length; i++) {
                mTabEntities.add(new TabEntity(null,
                        iconSelected[i],
                        iconUnselected[i]));
            }
            incomeTabLayout.setTabData(mTabEntities);
            incomeTabLayout.setOnTabSelectListener(new RankingLastTabListener(this));
            // Selecting incomeOrRate here sets the tab that the delayed notification later reads
            // through getCurrentTab.
            incomeTabLayout.setCurrentTab(incomeOrRate);
        }

        //初始化fragment
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        // After the activity is recreated, the fragment manager already holds the fragment, so it
        // is reused with its old arguments. Only a new fragment gets the bundle; otherwise the
        // transaction is committed empty.
        fragment = (RankingListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);

        if (fragment == null) {
            fragment = new RankingListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("companyId", companyId);
            bundle.putBoolean("showLastSeason", lastFiscal);
            fragment.setArguments(bundle);
            trans.add(R.id.fragment_container, fragment);
        }
        // commit only schedules the transaction, so the fragment, and with it listener, is not yet
        // attached when onCreate returns.
        trans.commit();

        //延迟10毫秒后通知Fragment当前的榜单类型和Tab
        Handler handler = new Handler();
        // The 10 ms delay gives the committed fragment time to attach and set listener. If it
        // still has not attached, the notification is skipped and is never retried.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onRankingChanged(stockOrPlayer, incomeTabLayout.getCurrentTab(), 1);
            }
        }, 10);
    }

    @Override
    public void onAttachFragment(@NonNull Fragment fragment) {
        // Any attaching fragment that implements TabChangeListener replaces listener, so the most
        // recently attached one receives the notification.
        if (fragment instanceof RankingListActivity.TabChangeListener)
            listener = (RankingListActivity.TabChangeListener) fragment;
        super.onAttachFragment(fragment);
    }
}
