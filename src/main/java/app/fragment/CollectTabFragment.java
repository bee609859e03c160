/*
 * Two-tab screen: tab 0 shows a CollectAuditTabFragment and tab 1 a CollectStatusTabFragment,
 * which nests its own tabbed pages. Both go into R.id.collect_content through the child
 * FragmentManager. initViews creates both pages, decorates the two tab headers and registers the
 * selection listener. It then swaps in any restored children and commits a transaction that shows
 * the audit page. The listener's calls to switchFragment depend on the fragmentManager and
 * currentFragment that initViews sets at its end.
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
import com.pelvavik.baogu.utils.MyApplication;

import app.mvp.presenter.AbstractMvpPresenter;
import app.mvp.presenter.CancellableFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class CollectTabFragment extends CancellableFragment {
    public FragmentManager fragmentManager;
    public Fragment currentFragment;
    public TabLayout tabLayout;
    public CollectAuditTabFragment auditFragment;
    public CollectStatusTabFragment collectFragment;

    @Override
    public void initViews(View rootView) {
        MyApplication.baseUrl = "";

        tabLayout = rootView.findViewById(R.id.tab_collect);
        // Both pages are created up front. The restore loop below replaces either one with an
        // instance the child manager already holds.
        auditFragment = new CollectAuditTabFragment();
        collectFragment = new CollectStatusTabFragment();

        // 设置自定义布局
        for (int i = 0; i < 2; i++) {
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
        // The first tab starts selected without a selection callback, so its header gets the
        // highlight here, at 82 of 255 alpha.
        TextView tvContent = customView.findViewById(R.id.tv_header);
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
                // Positions 0 and 1 switch between the two pages. Any other position falls to the
                // empty default and leaves the content as it is.
                switch (tab.getPosition()) {
                    case 0:
                        if (auditFragment == null) {
                            auditFragment = new CollectAuditTabFragment();
                        }
                        switchFragment(auditFragment);
                        break;
                    case 1:
                        // The same CollectStatusTabFragment is reused, so after the first
                        // selection it takes the isAdded() branch of switchFragment.
                        if (collectFragment == null) {
                            collectFragment = new CollectStatusTabFragment();
                        }

                        switchFragment(collectFragment);
                        break;
                    default:
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                TextView tvContent = customView.findViewById(R.id.tv_header);
                tvContent.setBackground(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };
        // 注册 tab 选中监听
        tabLayout.addOnTabSelectedListener(tabListener);


        fragmentManager = getChildFragmentManager();
        // Reclaiming restored pages means the instances created above are dropped instead of being
        // added beside the existing ones.
        for (Fragment restored : fragmentManager.getFragments()) {
            if (restored instanceof CollectAuditTabFragment)
                auditFragment = (CollectAuditTabFragment) restored;
            else if (restored instanceof CollectStatusTabFragment)
                collectFragment = (CollectStatusTabFragment) restored;
        }
        // Both fields are non-null here, set either above or by the restore loop. The status page
        // is hidden only if it was already added, so the audit page is the one visible and matches
        // currentFragment.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (!auditFragment.isAdded())
            transaction.add(R.id.collect_content, auditFragment);
        else
            transaction.show(auditFragment);
        if (collectFragment.isAdded())
            transaction.hide(collectFragment);
        transaction.commit();
        currentFragment = auditFragment;
    }

    public String[] tabTitles = new String[]{"我的审核", "募集"};

    @Override
    public AbstractMvpPresenter createPresenter() {
        return null;
    }

    @Override
    public View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_collect_my, container, false);
    }

    /**
     * No-op when the target is current. Otherwise a faded transaction hides the current page and
     * adds the target the first time or shows it afterwards. Pages are hidden rather than removed,
     * so their state survives tab changes.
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
