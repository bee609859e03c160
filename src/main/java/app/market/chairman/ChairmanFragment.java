/*
 * Top-level chairman screen: a tab selector over a ViewPager2 of four child pages, with the tab
 * and the pager kept in step through the shared ignoreTabCallback flag. It creates the
 * BusinessChairmanPresenter that the child pages reach by casting this fragment's presenter field.
 * As the ChairmanView it sends each result to one child, setting totalPages before calling
 * showList where paging applies. Fire-flow results go two levels down through fireFragment's
 * companyFragment and staffFragment fields. Most callbacks use the child fields without a null
 * check, so they rely on initView having run.
 */
package app.market.chairman;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.MyTabSelector;
import com.pelvavik.baogu.entity.BusinessChairmanCompanyBean;
import com.pelvavik.baogu.entity.BusinessChairmanCompanyBean.BusinessChairmanCompanyInfo;
import com.pelvavik.baogu.entity.BusinessChairmanStaffInfo;

import app.ui.adapter.PagerFragmentAdapter;
import app.presenter.BusinessChairmanPresenter;
import app.business.sign.ChairmanView;
import app.mvp.presenter.AbstractMvpPresenter;
import app.ui.base.BaseFragment;
import app.ui.base.BaseListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 公司.董事长.
 */
public class ChairmanFragment extends BaseFragment implements ChairmanView, MyTabSelector.TabSelectorClickListener {

    public MyTabSelector tabSelector;
    public ViewPager2 viewPager;
    /**
     * Page roles by index: 0 is firstFragment (a BusinessChairmanHireFragment), 1 is fireFragment,
     * 2 is staffFragment (a BusinessChairmanTitleModifyFragment) and 3 is hireFragment (a
     * BusinessChairmanInformationFragment).
     */
    public BaseListFragment<BusinessChairmanCompanyInfo> firstFragment, hireFragment;
    public ChairmanFireFragment fireFragment;
    public BusinessChairmanTitleModifyFragment staffFragment;

    /**
     * Shared by the page callback and onTabClick. A call switches the other control only when
     * it finds the flag clear, and holds the flag set while doing so.
     */
    public boolean ignoreTabCallback = false;

    public ChairmanFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public AbstractMvpPresenter createPresenter() {
        // Built from the hosting activity. The child pages cast the presenter field to this type
        // to send their requests.
        return new BusinessChairmanPresenter(getActivity());
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_business_chairman, container, false);
    }

    @Override
    public void initView(View view) {
        tabSelector = view.findViewById(R.id.selector);
        // The style starts on tab 0 and uses a rounded light-yellow drawable for the indicator.
        // The other decoration hooks are left empty.
        tabSelector.setCustomStyle(new MyTabSelector.TabSelectorStyle() {
            @Override
            public void decorateTab(TextView tv, int position) {

            }

            @Override
            public int getIndicatorMode() {
                return 10002;
            }

            @Override
            public int getIndicatorDrawable() {
                return R.drawable.bg_rect_color_light_yellow_with_corner_16_shape;
            }

            @Override
            public int getInitialIndex() {
                return 0;
            }

            @Override
            public void decorateTabParams(RelativeLayout.LayoutParams lp, int pos) {

            }

            @Override
            public void decorateIndicatorParams(RelativeLayout.LayoutParams indicatorParams) {

            }

            @Override
            public int canSwitchTab(TextView old, TextView _new) {
                return 0;
            }
        });
        // Tab titles come from a string array resource. Tab positions map to pager indices through
        // onTabClick and onPageSelected.
        tabSelector.setTabArray(getContext().getResources().getStringArray(R.array.marketing_business_chairman_job));
        tabSelector.setOnTabClickListener(this);
        viewPager = view.findViewById(R.id.vp);
        List<Fragment> fragments = new ArrayList<>();
        firstFragment = new BusinessChairmanHireFragment();
        Bundle hireArgs = new Bundle();
        hireArgs.putString("param1", "");
        hireArgs.putString("param2", "");
        firstFragment.setArguments(hireArgs);
        fireFragment = new ChairmanFireFragment();
        Bundle fireArgs = new Bundle();
        fireArgs.putString("param1", "");
        fireArgs.putString("param2", "");
        fireFragment.setArguments(fireArgs);
        staffFragment = new BusinessChairmanTitleModifyFragment();
        Bundle titleModifyArgs = new Bundle();
        titleModifyArgs.putString("param1", "");
        titleModifyArgs.putString("param2", "");
        staffFragment.setArguments(titleModifyArgs);
        hireFragment = new BusinessChairmanInformationFragment();
        Bundle informationArgs = new Bundle();
        informationArgs.putString("param1", "");
        informationArgs.putString("param2", "");
        hireFragment.setArguments(informationArgs);
        // The add order sets the page index of each child, and both tab positions and the result
        // routing below depend on it.
        fragments.add(firstFragment);
        fragments.add(fireFragment);
        fragments.add(staffFragment);
        fragments.add(hireFragment);
        viewPager.setAdapter(new PagerFragmentAdapter(this, fragments));
        viewPager.setCurrentItem(0);

        /*
         * 表格/内容手势切换监听器.
         */
        ViewPager2.OnPageChangeCallback onPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // If the flag is clear, the tab indicator follows the page with the flag held set.
                // Otherwise the call is an echo and only sets the flag.
                if (tabSelector != null && !ignoreTabCallback) {
                    ignoreTabCallback = true;
                    tabSelector.setIndex(position);
                    ignoreTabCallback = false;
                } else {
                    ignoreTabCallback = true;
                }
            }
        };
        // 直接注册到 ViewPager2 的页面回调列表
        viewPager.registerOnPageChangeCallback(onPageChangeCallback);
    }

    @Override
    public void showErrorTip(boolean is, String msg, String... data) {
        // Job-posting results go to page 0, together with a fixed request URL that the page
        // receives as its url argument.
        firstFragment.onRequestResult("http://rest.service.example/api/company/rest/company/postJobs", is, msg, data);
    }

    @Override
    public void showCompanyInfo(BusinessChairmanCompanyBean info) {
        // A null bean gives totalPages 0 and showList(null), so the page receives an empty result.
        firstFragment.totalPages = info != null ? info.getTotalPage() : 0;
        firstFragment.showList(info != null ? info.getList() : null);
    }

    @Override
    public void showWarning(boolean is, String msg, String... data) {
        // These results go to page 2's onRequestResult.
        staffFragment.onRequestResult("http://rest.service.example/api/shares/rest/sharesUser/updateSharesAlias", is, msg, data);
    }

    @Override
    public void showTipDialog(boolean is, String msg, String... idx) {
        // The first extra is the row position as text. For example, idx {"3"} forwards "3", while
        // a null or empty idx forwards "-1", which the staff page treats as no row.
        int index = idx != null && idx.length > 0 ? Integer.parseInt(idx[0]) : -1;
        fireFragment.staffFragment.onRequestResult("http://rest.service.example/api/company/rest/company/layoffEmployee",
                is, msg, String.valueOf(index));
    }

    @Override
    public void showCompanySaved(BusinessChairmanCompanyBean info) {
        // Paged results for page 2, handled the same way as in showCompanyInfo.
        staffFragment.totalPages = info != null ? info.getTotalPage() : 0;
        staffFragment.showList(info != null ? info.getList() : null);
    }

    @Override
    public void showCompanyDetail(BusinessChairmanCompanyBean info) {
        // Paged results for page 3, with the same null handling.
        hireFragment.totalPages = info != null ? info.getTotalPage() : 0;
        hireFragment.showList(info != null ? info.getList() : null);
    }

    @Override
    public void showCompanyCreated(BusinessChairmanCompanyBean result) {
        // Unlike the other list callbacks, a null result is ignored here and the company page
        // keeps its rows.
        if (result != null) {
            fireFragment.companyFragment.totalPages = result.getTotalPage();
            fireFragment.companyFragment.showList(result.getList());
        }
    }

    @Override
    public void showStaffList(List<BusinessChairmanStaffInfo> list) {
        // The list is passed on unchanged, and the staff page turns null into an empty list.
        fireFragment.staffFragment.showList(list);
    }

    @Override
    public void setStatus(String api, int val) {
        // Only this api code updates pendingModifyCount on page 2. Any other value is ignored, as
        // is a call made before staffFragment exists.
        if ("ACGN00003".equals(api)) {
            if (staffFragment != null) {
                staffFragment.pendingModifyCount = val;
            }
        }
    }

    @Override
    public void onTabClick(View tv, int pos) {
        // Same flag rule as the page callback. The pager is switched only when the flag is clear,
        // and the flag is held set meanwhile.
        if (viewPager != null && !ignoreTabCallback) {
            ignoreTabCallback = true;
            viewPager.setCurrentItem(pos);
            ignoreTabCallback = false;
        } else {
            ignoreTabCallback = true;
        }
    }
}
