/*
 * Hosts a two-page ranking screen in a ViewPager2 with swiping turned off: a company list fragment
 * is page 0 and a member fragment is page 1. A radio-group check listener and a page-change
 * callback both receive this activity. RankingPresenter, created in createPresenter, reports back
 * through the RankListView callbacks. Those callbacks pass each list or string pair to the member
 * fragment, tagged with rb_1 or rb_2, and pass rank data to its value or rate child fragment.
 * onCreate must run before any callback, because the callbacks dereference the fragments it
 * builds. A delayed task is posted three seconds after creation.
 */
package com.pelvavik.baogu.new_activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.FlowRadioGroup;
import com.pelvavik.baogu.entity.QuickMultipleEntity;
import com.pelvavik.baogu.entity.RankDataInfo;

import app.util.CommonUtils;
import app.ui.adapter.PagerFragmentAdapter;
import app.ui.listeners.BaseActivity;
import app.rank.fragment.CompanyTabFragment;
import app.rank.fragment.RankMemberFragment;
import app.ui.listener.RankingHideTask;
import app.ui.listener.RankingPageChangeListener;
import app.ui.listener.RankingTabCheckListener;
import app.presenter.RankingPresenter;
import app.view.callback.RankListView;
import app.mvp.presenter.AbstractMvpPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 排行榜
 */
public class RankingActivity extends BaseActivity implements RankListView, View.OnClickListener {
    /**
     * Page 0 of the pager. It is built in onCreate with companyId and flag as arguments, and
     * showMoreQuickEntities writes its totalPages.
     */
    public CompanyTabFragment listFragment;
    public ViewPager2 viewPager;
    public FlowRadioGroup radioGroup;
    /**
     * Page 1 of the pager. Every list, string and rank callback below goes to this fragment or its
     * child fragments, so it must exist before the presenter reports.
     */
    public RankMemberFragment memberFragment;
    public TextView tipsView;
    public String companyId;
    /**
     * Holds the intent's "flag" extra, or -1 when the extra is absent, and is passed on to
     * listFragment.
     */
    public int flag;
    public boolean pendingFlag = false;
    public int radioId = R.id.rb_1;

    //========================================View========================================
    @Override
    public void showMoreQuickEntities(int totalPages, List<QuickMultipleEntity> entities) {
        // Only the page count is forwarded here, and it goes to the company list fragment.
        listFragment.totalPages = totalPages;
    }

    @Override
    public void showQuickEntities(int totalPages, List<QuickMultipleEntity> entities) {
        // The quick and paged callbacks differ only in the radio id they pass: rb_2 here and rb_1
        // for paged entities.
        memberFragment.setMemberList(entities, R.id.rb_2, totalPages);
    }

    @Override
    public void showPagedEntities(int totalPages, List<QuickMultipleEntity> entities) {
        // Same call as showQuickEntities, tagged with rb_1.
        memberFragment.setMemberList(entities, R.id.rb_1, totalPages);
    }

    @Override
    public void showStringPairs(List<String> firstValues, List<String> secondValues) {
        // The two string lists go to the member adapters tagged rb_1; showStringLists does the
        // same with rb_2.
        memberFragment.updateMemberAdapters(firstValues, secondValues, R.id.rb_1);
    }

    @Override
    public void showStringLists(List<String> firstValues, List<String> secondValues) {
        // Same call as showStringPairs, tagged with rb_2.
        memberFragment.updateMemberAdapters(firstValues, secondValues, R.id.rb_2);
    }

    @Override
    public void showRankData(int index, RankDataInfo dataInfo) {
        // Index 1 fills valueFragment and index 2 fills rateFragment, and any other index changes
        // nothing. Each block also needs its child fragment to exist and be attached, because it
        // writes that fragment's views. A null dataInfo is skipped.
        if (memberFragment.valueFragment != null && index == 1 && memberFragment.valueFragment.isAdded() && dataInfo != null) {
            // A rank of exactly 88888888 shows the fixed text instead of a number, while a rank of
            // 5 shows "5".
            memberFragment.valueFragment.rankText.setText(dataInfo.getRank() == 88888888 ? "圈外" : String.valueOf(dataInfo.getRank()));
            memberFragment.valueFragment.nameText.setText(dataInfo.getName());
            // Income is shown with two decimals in the device locale, so 1234.5 becomes 1234.50.
            memberFragment.valueFragment.incomeText.setText(String.format(Locale.getDefault(), "%.2f", dataInfo.getIncome()));
            CommonUtils.loadImageWithOptionalPrefix(dataInfo.getHead(), memberFragment.valueFragment.headImage, true);
            memberFragment.valueFragment.headFrameImage.setImageResource(CommonUtils.getAvatarFrameRes(dataInfo.getHeadCode()));
        }
        if (memberFragment.rateFragment != null && index == 2 && memberFragment.rateFragment.isAdded() && dataInfo != null) {
            memberFragment.rateFragment.rankText.setText(dataInfo.getRank() == 88888888 ? "圈外" : String.valueOf(dataInfo.getRank()));
            memberFragment.rateFragment.nameText.setText(dataInfo.getName());
            // A non-negative roe picks the first color and a negative roe the second. roe is a
            // fraction that is multiplied by 100 and given a literal percent sign, so 0.1234 shows
            // as 12.34%.
            memberFragment.rateFragment.incomeText.setTextColor(memberFragment.rateFragment.getContext().getColor(dataInfo.getRoe() >= 0 ? R.color.colorfff6779c : R.color.color21D09A));
            memberFragment.rateFragment.incomeText.setText(String.format(Locale.getDefault(), "%.2f%%", dataInfo.getRoe() * 100));
            CommonUtils.loadImageWithOptionalPrefix(dataInfo.getHead(), memberFragment.rateFragment.headImage, true);
            memberFragment.rateFragment.headFrame.setImageResource(CommonUtils.getAvatarFrameRes(dataInfo.getHeadCode()));
        }
    }

    @Override
    public void toggleLoading(boolean active, String action, String... params) {
        // Each loading toggle goes to the member fragment with a fixed endpoint string as the
        // first argument, with active, action and params passed on unchanged.
        memberFragment.onRequestResult("http://rest.service.example/api/member/rest/biz/userFollow", active, action, params);
    }


    //========================================Presenter========================================
    @Override
    public AbstractMvpPresenter createPresenter() {
        // The presenter is given this activity when it is built.
        return new RankingPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking);
        findViewById(R.id.iv_back).setOnClickListener(this);
        tipsView = findViewById(R.id.tv_tips);
        // companyId may be null if the extra is missing. It is handed on to listFragment as is.
        companyId = getIntent().getStringExtra("companyId");
        flag = getIntent().getIntExtra("flag", -1);
        radioGroup = findViewById(R.id.rg);
        radioGroup.setOnCheckedChangeListener(new RankingTabCheckListener(this));
        viewPager = findViewById(R.id.vp);
        // Users cannot swipe, so pages change only through calls in code.
        viewPager.setUserInputEnabled(false);
        List<Fragment> fragments = new ArrayList<>();
        listFragment = new CompanyTabFragment();
        // The arguments must be set before the fragment goes into the pager adapter.
        Bundle arguments = new Bundle();
        arguments.putString("companyId", companyId);
        arguments.putInt("flag", flag);
        listFragment.setArguments(arguments);
        memberFragment = new RankMemberFragment();
        // The add order fixes the page positions, with listFragment at 0 and memberFragment at 1.
        fragments.add(listFragment);
        fragments.add(memberFragment);
        viewPager.setAdapter(new PagerFragmentAdapter(this, fragments));
        viewPager.setCurrentItem(0);
        viewPager.registerOnPageChangeCallback(new RankingPageChangeListener(this));
        final Handler handler1 = new Handler();
        Runnable runnable1 = new RankingHideTask(this);
        // The no-argument Handler posts to the looper of the thread that runs onCreate, and
        // RankingHideTask runs there once after 3000 ms.
        handler1.postDelayed(runnable1, 3000);
    }

    @Override
    public void onClick(View view) {
        // Only the back icon is wired to this listener in onCreate, and a click on it closes the
        // activity.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
