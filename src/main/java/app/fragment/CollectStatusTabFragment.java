/*
 * Shows three list pages under a tab strip, keeping one child fragment per tab inside
 * R.id.collect_content and swapping them by hide and show. initViews gives each existing tab a
 * custom header, highlights tab 0, and registers a listener that highlights the chosen header and
 * calls switchFragment. It then reclaims any pages the child FragmentManager restored and commits
 * a transaction that shows the first page. The listener and switchFragment share fragmentManager
 * and currentFragment, which initViews sets last.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.pelvavik.baogu.R;

import app.mvp.presenter.AbstractMvpPresenter;
import app.mvp.presenter.CancellableFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class CollectStatusTabFragment extends CancellableFragment {
    public FragmentManager fragmentManager;
    /**
     * The page now visible in collect_content. It is set to collectingFragment at the end of
     * initViews and to each target in switchFragment, which hides it on the next switch.
     */
    public Fragment currentFragment;
    public TabLayout tabLayout;
    /**
     * One page per tab position: 0, 1 and 2. Each is either created on first selection or taken
     * over from the restored child fragments in initViews.
     */
    public CollectingCompanyFragment collectingFragment;
    public CollectBeListedFragment listedFragment;
    public CollectCompanyFragment failedFragment;

    @Override
    public void initViews(View rootView) {
        tabLayout = rootView.findViewById(R.id.tab_collect);

        // 设置自定义布局
        for (int i = 0; i < 3; i++) {
            // The view is inflated with no parent because setCustomView attaches it to the tab.
            // The tabs must already exist in the layout; getTabAt returns null past the last tab,
            // and those positions are skipped.
            View customView = LayoutInflater.from(activity).inflate(R.layout.item_tab, null);
            TextView tvContent = customView.findViewById(R.id.tv_header);
            tvContent.setText(tabTitles[i]);

            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(customView);
            }
        }

        //初始化第一个的选中状态
        View customView = tabLayout.getTabAt(0).getCustomView();
        TextView tvContent = customView.findViewById(R.id.tv_header);
        // Tab 0 starts selected without onTabSelected firing, so its highlight is set by hand.
        // Alpha 82 of 255 leaves the background about 32% opaque. This step needs tab 0 to have
        // received a custom view in the loop above.
        tvContent.setBackground(
                rootView.getContext().getResources().getDrawable(R.drawable.bg_corner15_fff7e5));
        tvContent.getBackground().setAlpha(82);

        TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // 更新 tab 的自定义布局视图
                View customView = tab.getCustomView();
                TextView tvContent = customView.findViewById(R.id.tv_header);
                tvContent.setBackground(
                        customView.getContext().getResources().getDrawable(R.drawable.bg_corner15_fff7e5));
                tvContent.getBackground().setAlpha(82);
                // Each page is created once and then reused, so later selections take
                // switchFragment's show branch instead of adding a second instance.
                switch (tab.getPosition()) {
                    case 0:
                        if (collectingFragment == null) {
                            collectingFragment = new CollectingCompanyFragment();
                        }
                        switchFragment(collectingFragment);
                        break;
                    case 1:
                        if (listedFragment == null) {
                            listedFragment = new CollectBeListedFragment();
                        }
                        switchFragment(listedFragment);
                        break;
                    case 2:
                        if (failedFragment == null) {
                            failedFragment = new CollectCompanyFragment();
                        }
                        switchFragment(failedFragment);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                TextView tvContent = customView.findViewById(R.id.tv_header);
                // Clearing the background removes the highlight, so only the newly selected header
                // keeps it.
                tvContent.setBackground(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };
        // 注册 tab 选中监听
        tabLayout.addOnTabSelectedListener(tabListener);

        // After a state restore, the child manager already holds earlier pages. They are put back
        // into the fields here so that new instances are not added on top of them in
        // collect_content.
        fragmentManager = getChildFragmentManager();
        for (Fragment restored : fragmentManager.getFragments()) {
            if (restored instanceof CollectingCompanyFragment)
                collectingFragment = (CollectingCompanyFragment) restored;
            else if (restored instanceof CollectBeListedFragment)
                listedFragment = (CollectBeListedFragment) restored;
            else if (restored instanceof CollectCompanyFragment)
                failedFragment = (CollectCompanyFragment) restored;
        }
        if (collectingFragment == null) {
            collectingFragment = new CollectingCompanyFragment();
        }
        // The first page is shown and any other restored page is hidden, so the view matches
        // currentFragment, which is set to the first page below.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (!collectingFragment.isAdded())
            transaction.add(R.id.collect_content, collectingFragment);
        else
            transaction.show(collectingFragment);
        if (listedFragment != null && listedFragment.isAdded())
            transaction.hide(listedFragment);
        if (failedFragment != null && failedFragment.isAdded())
            transaction.hide(failedFragment);
        transaction.commit();
        currentFragment = collectingFragment;
    }

    public String[] tabTitles = new String[]{"募集中", "已上市", "募集失败"};

    @Override
    public AbstractMvpPresenter createPresenter() {
        return null;
    }

    @Override
    public View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_collect_my_collect, container, false);
    }

    /**
     * Does nothing when the target is already current. Otherwise one faded transaction hides the
     * current page and either adds the target on its first use or shows it. Hidden pages keep
     * their views and loaded data across switches.
     */
    public void switchFragment(Fragment nextFragment) {
        if(currentFragment != nextFragment){//判断要切换到的页面是否当前页面
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
            if(!nextFragment.isAdded()){//判断nextFragment是否已经添加过事务,即是否已经被add过
                fragmentTransaction.hide(currentFragment);
                fragmentTransaction.add(R.id.collect_content, nextFragment);
            }
            else{
                fragmentTransaction.hide(currentFragment);
                fragmentTransaction.show(nextFragment);
            }
            fragmentTransaction.commit();
            currentFragment = nextFragment;
        }
    }
}
