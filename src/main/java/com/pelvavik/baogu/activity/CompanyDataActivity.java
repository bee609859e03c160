/*
 * Shows a company's data and orders as two tabs, and each fragment gets companyId in its
 * arguments. The intent's showPosition chooses which tab opens first, and it defaults to 0.
 */
package com.pelvavik.baogu.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.pelvavik.baogu.R;

import app.ui.listeners.TokenInvalidActivity;
import app.ui.adapter.ViewPagerFragmentAdapter;
import app.fragment.CompanyDataFragment;
import app.fragment.CompanyOrderFragment;

import java.util.ArrayList;

/**
 * 公司数据页面
 */
public class CompanyDataActivity extends TokenInvalidActivity {
    public ArrayList<Fragment> fragments;

    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;

    /**
     * The order must match fragments: data first, then orders.
     */
    public String[] tabTitles = {"数据", "订单"};
    public int companyId;
    public int showPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_data);

        // Both extras fall back to 0 when missing, which opens the data tab.
        companyId = getIntent().getIntExtra("companyId", 0);
        showPosition = getIntent().getIntExtra("showPosition", 0);
        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.vp_company_data);

        // Both fragments are in the list before the adapter is created, so the pager has its two
        // pages from the start.
        fragments = new ArrayList<>();
        Fragment dataFragment = new CompanyDataFragment();
        Bundle dataArgs = new Bundle();
        dataArgs.putInt("companyId", companyId);
        dataFragment.setArguments(dataArgs);
        fragments.add(dataFragment);
        Fragment orderFragment = new CompanyOrderFragment();
        Bundle orderArgs = new Bundle();
        orderArgs.putInt("companyId", companyId);
        orderFragment.setArguments(orderArgs);
        fragments.add(orderFragment);
        viewPager.setAdapter(new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments));
        tabLayout.setViewPager(viewPager, tabTitles);
        tabLayout.setCurrentTab(showPosition);
        // Bold goes to the tab that showPosition opens.
        tabLayout.getTitleView(showPosition).getPaint().setFakeBoldText(true);
    }
}
