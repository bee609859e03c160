/*
 * Hosts the firing flow as two pages in a ViewPager2. Page 0 lists companies
 * (ChairmanFireSupervisorFragment) and page 1 lists one company's staff
 * (ChairmanFireStaffFragment). The company page calls selectTab(1, ...) with a companyId, which
 * reaches the staff page before the pager moves, and the staff page's back button calls
 * selectTab(0, null). ChairmanFragment reads the public companyFragment and staffFragment fields
 * directly to deliver lists and layoff results, so initView must set them before any result
 * arrives.
 */
package app.market.chairman;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.BusinessChairmanCompanyBean.BusinessChairmanCompanyInfo;
import com.pelvavik.baogu.entity.BusinessChairmanStaffInfo;

import app.ui.adapter.PagerFragmentAdapter;
import app.mvp.presenter.AbstractMvpPresenter;
import app.ui.base.BaseListFragment;

import java.util.ArrayList;
import java.util.List;

public class ChairmanFireFragment extends BaseListFragment {

    public ViewPager2 viewPager;
    public List<Fragment> fragments;

    /**
     * ChairmanFragment routes company lists through companyFragment, and staff lists and layoff
     * results through staffFragment. Both stay null until initView runs.
     */
    public BaseListFragment<BusinessChairmanCompanyInfo> companyFragment;
    public BaseListFragment<BusinessChairmanStaffInfo> staffFragment;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public ChairmanFireFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public AbstractMvpPresenter createPresenter() {
        return null;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_business_chairman_fire, container, false);
    }

    @Override
    public void initView(View view) {
        viewPager = view.findViewById(R.id.vp);
        fragments = new ArrayList<>();
        companyFragment = new ChairmanFireSupervisorFragment();
        Bundle companyArgs = new Bundle();
        companyArgs.putString(ARG_PARAM1, "");
        companyArgs.putString(ARG_PARAM2, "");
        companyFragment.setArguments(companyArgs);
        staffFragment = new ChairmanFireStaffFragment();
        Bundle staffArgs = new Bundle();
        staffArgs.putString(ARG_PARAM1, "");
        staffArgs.putString(ARG_PARAM2, "");
        staffFragment.setArguments(staffArgs);
        // The add order fixes the page indices that selectTab uses: 0 is the company list and 1 is
        // the staff list.
        fragments.add(companyFragment);
        fragments.add(staffFragment);
        viewPager.setAdapter(new PagerFragmentAdapter(this, fragments));
        viewPager.setCurrentItem(0);
    }

    /**
     * 跳转页面
     *
     * @param pos  索引位置
     * @param data 跳转时所需数据
     */
    public void selectTab(int pos, Bundle data) {
        // The data is applied only when the target page is the staff page, so a bundle sent with
        // pos 0 is ignored. The id is stored before the switch so it is already in place when the
        // staff page next resumes and asks for its list.
        if (data != null) {
            Fragment fragment = fragments.get(pos);
            if (fragment instanceof ChairmanFireStaffFragment) {
                ((ChairmanFireStaffFragment) fragment).companyId = data.getString("companyId");
            }
        }
        viewPager.setCurrentItem(pos);
    }

    /**
     * The rows are shown by the two child pages, so nothing is done here.
     */
    @Override
    public void showList(List lst) {

    }
}
