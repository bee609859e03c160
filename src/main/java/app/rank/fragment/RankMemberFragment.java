/*
 * Hosts two ranking pages, a value page and a rate page, in a ViewPager2 with swiping turned off,
 * switched by a tab selector above it. Tab clicks move the pager and page changes move the tab,
 * with tabSyncing stopping each side from echoing the other. The fragment has no presenter of its
 * own. Its pages get their data through setMemberList and updateMemberAdapters, which pick the
 * page by a radio button id. onRequestResult turns a request outcome into a toast.
 */
package app.rank.fragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.market.rank.RankMemberRateAdapter;
import com.pelvavik.baogu.adapter.market.rank.RankMemberValueAdapter;
import com.pelvavik.baogu.component.MyTabSelector;
import com.pelvavik.baogu.entity.QuickMultipleEntity;

import app.ui.base.BaseListFragment;
import app.mvp.presenter.AbstractMvpPresenter;
import app.ui.adapter.PagerFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员榜排行
 */
public class RankMemberFragment extends BaseListFragment implements MyTabSelector.TabSelectorClickListener {
    /**
     * Created in initView and kept so setMemberList and updateMemberAdapters can reach the pages
     * directly. Both fields stay null until initView has run.
     */
    public RankMemberValueFragment valueFragment;
    public RankMemberRateFragment rateFragment;
    public MyTabSelector tabSelector;
    /**
     * A handler acts only when the flag is false and holds it true while doing so. The callback it
     * triggers on the other side then finds it true instead of echoing the change.
     */
    public boolean tabSyncing = false;
    public ViewPager2 viewPager;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rank_member, container, false);
    }

    @Override
    public AbstractMvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void initView(View contentView) {
        tabSelector = contentView.findViewById(R.id.selector);
        // Styles the selector so tab 0 starts selected and large, matching the pager's first page.
        tabSelector.setCustomStyle(new MyTabSelector.TabSelectorStyle() {
            @Override
            public int getInitialIndex() {
                return 0;
            }

            @Override
            public int getIndicatorDrawable() {
                return R.drawable.bg_rect_color_yellow_with_corner_16_shape;
            }

            @Override
            public int getIndicatorMode() {
                return 10001;
            }

            @Override
            public void decorateIndicatorParams(RelativeLayout.LayoutParams layoutParams) {
                // A negative top margin of one dp_15 pulls the indicator up by that amount.
                layoutParams.setMargins(0,
                        getActivity().getResources().getDimensionPixelSize(R.dimen.dp_15) * -1,
                        0, 0);
            }

            @Override
            public int canSwitchTab(TextView oldTextView, TextView newTextView) {
                // On every switch, the old tab drops to the dp_15 size and color828C95, and the
                // new tab takes the dp_17 size and color1D2023. These are the same pairs
                // decorateTab uses for unselected and selected tabs.
                oldTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getActivity().getResources().getDimensionPixelSize(R.dimen.dp_15));
                oldTextView.setTextColor(getActivity().getColor(R.color.color828C95));

                newTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getActivity().getResources().getDimensionPixelSize(R.dimen.dp_17));
                newTextView.setTextColor(getActivity().getColor(R.color.color1D2023));
                return 1;
            }

            @Override
            public void decorateTab(TextView textView, int index) {
                // Every tab is bold, and only index 0 gets the selected size and colour, in line
                // with getInitialIndex.
                textView.getPaint().setFakeBoldText(true);
                if (index == 0) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            getActivity().getResources().getDimensionPixelSize(R.dimen.dp_17));
                    textView.setTextColor(getActivity().getColor(R.color.color1D2023));
                } else {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            getActivity().getResources().getDimensionPixelSize(R.dimen.dp_15));
                    textView.setTextColor(getActivity().getColor(R.color.color828C95));
                }
            }

            @Override
            public void decorateTabParams(RelativeLayout.LayoutParams layoutParams, int index) {

            }
        });
        tabSelector.setTabArray(getActivity().getResources().getStringArray(R.array.rank_member_tag));//多个tab
        tabSelector.setOnTabClickListener(this);
        viewPager = contentView.findViewById(R.id.vp);
        // With swiping off, the page changes only through setCurrentItem, which onTabClick calls.
        viewPager.setUserInputEnabled(false);//禁止滑动
        final List<Fragment> fragmentList = new ArrayList<>();
        valueFragment = new RankMemberValueFragment();
        rateFragment = new RankMemberRateFragment();
        fragmentList.add(valueFragment);
        fragmentList.add(rateFragment);
        // The pager order, value then rate, is the tab order, so tab index 0 maps to page 0 and
        // index 1 to page 1.
        viewPager.setAdapter(new PagerFragmentAdapter(this, fragmentList));
        viewPager.setCurrentItem(0);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if(tabSelector != null && !tabSyncing){
                    tabSyncing = true;
                    tabSelector.setIndex(position);
                    tabSyncing = false;
                }else {
                    tabSyncing = true;
                }
            }
        });
    }

    @Override
    public void showList(List infos) {

    }
    /**
     * The id picks the target page: rb_1 for value, rb_2 for rate. Any other id is ignored.
     * totalPages is set before showList so the page sees it.
     */
    public void setMemberList(List<QuickMultipleEntity> datas,int id,int totalPages) {
        if (id == R.id.rb_1) {
            valueFragment.totalPages = totalPages;
            valueFragment.showList(datas);
        }else if (id == R.id.rb_2) {
            rateFragment.totalPages = totalPages;
            rateFragment.showList(datas);
        }
    }

    /**
     * Drops the update when the target page is not attached or has no adapter yet. For rb_1, the
     * lists go to the value adapter's topThreeHeads and topThreeHeadFrameCodes. For rb_2, the same
     * lists go to the rate adapter's topRankUrls and frameCodes. Any other id does nothing.
     */
    public void updateMemberAdapters(List<String> topThreeHeads, List<String> topThreeHeadFrameCodes,int id) {
        if (id == R.id.rb_1) {
            if (valueFragment.isAdded()) {
                RankMemberValueAdapter memberAdapter = valueFragment.memberAdapter;
                if (memberAdapter != null) {
                    memberAdapter.topThreeHeads = topThreeHeads;
                    memberAdapter.topThreeHeadFrameCodes = topThreeHeadFrameCodes;
                    memberAdapter.notifyDataSetChanged();
                }
            }
        }else if (id == R.id.rb_2){
            if (rateFragment.isAdded()) {
                RankMemberRateAdapter rateAdapter = rateFragment.rateAdapter;
                if (rateAdapter != null) {
                    rateAdapter.topRankUrls = topThreeHeads;
                    rateAdapter.frameCodes = topThreeHeadFrameCodes;
                    rateAdapter.notifyDataSetChanged();
                }
            }
        }

    }
    @Override
    public void onTabClick(View view, int position) {
        if(viewPager != null && !tabSyncing){
            tabSyncing = true;
            viewPager.setCurrentItem(position);
            tabSyncing = false;
        }else {
            tabSyncing = true;
        }
    }

    @Override
    public void onRequestResult(String TAG, boolean isok, String message, String... args) {
        // A failed request shows the message it came with, and a successful one shows the
        // follow-success text. TAG and args are not read.
        if (!isok) {
            ToastUtils.show(message);
        }else {
            //关注成功
            ToastUtils.show(R.string.common_follow_successful);
        }
    }
}
