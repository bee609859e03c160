/*
 * Hosts two child list fragments behind a two-tab TabLayout and shows one at a time in the same
 * container. initView gives each tab a custom header, highlights the first, and makes tab
 * selection create the matching fragment on first use and pass it to switchFragment. Child
 * fragments already held by the child manager after a restore are reused instead of added again.
 * currentFragment records which child is visible, so switchFragment knows which one to hide.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.pelvavik.baogu.R;

import app.mvp.presenter.AbstractMvpPresenter;
import app.mvp.presenter.CancellableFragment;

public class CollectAuditTabFragment extends CancellableFragment {
    /**
     * Titles for tab 0 and tab 1, in that order; initView indexes them directly, so the array
     * needs at least two entries.
     */
    public String[] tabTitles;
    public TabLayout tabLayout;
    public CollectAuditingFragment auditingFragment;
    public CollectAuditFailFragment rejectedFragment;

    public FragmentManager childFragmentManager;
    public Fragment currentFragment;

    @Override
    public View inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_collect_my_audit, container, false);
    }

    @Override
    public AbstractMvpPresenter createPresenter() {
        // No presenter is made: this fragment only switches its children and loads nothing itself.
        return null;
    }

    public CollectAuditTabFragment() {
        tabTitles = new String[]{"审核中", "未通过"};
    }

    @Override
    public void initView(View view) {
        tabLayout = view.findViewById(R.id.tab_collect);

        // Tabs 0 and 1 must already exist in the layout's TabLayout; if either is missing, its
        // custom header is simply not set.
        View tabView1 = LayoutInflater.from(getActivity()).inflate(R.layout.item_tab_collect_audit1, null);
        TextView header1 = tabView1.findViewById(R.id.tv_header);
        header1.setText(tabTitles[0]);
        TabLayout.Tab tabAt = tabLayout.getTabAt(0);
        if (tabAt != null) {
            tabAt.setCustomView(tabView1);
        }

        View tabView2 = LayoutInflater.from(getActivity()).inflate(R.layout.item_tab_collect_audit2, null);
        TextView header2 = tabView2.findViewById(R.id.tv_header);
        header2.setText(tabTitles[1]);
        TabLayout.Tab tabAt1 = tabLayout.getTabAt(1);
        if (tabAt1 != null) {
            tabAt1.setCustomView(tabView2);
        }

        //默认高亮第一个tab
        TextView header = tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tv_header);
        // The listener is added only afterwards and is not told about the tab already selected, so
        // the first header's highlight is set here by hand; an alpha of 82 out of 255 leaves the
        // background mostly transparent.
        header.setBackground(view.getContext().getResources().getDrawable(R.drawable.bg_corner15_fff7e5));
        header.getBackground().setAlpha(82);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each selection restyles the new header and shows its fragment, while
                // onTabUnselected clears the old header's background, so only one header is
                // highlighted at a time.
                View customView = tab.getCustomView();
                TextView header = customView.findViewById(R.id.tv_header);
                header.setBackground(customView.getContext().getResources().getDrawable(R.drawable.bg_corner15_fff7e5));
                header.getBackground().setAlpha(82);

                switch (tab.getPosition()) {
                    case 0:
                        if (auditingFragment == null)
                            auditingFragment = new CollectAuditingFragment();
                        switchFragment(auditingFragment);
                        break;
                    case 1:
                        if (rejectedFragment == null)
                            rejectedFragment = new CollectAuditFailFragment();
                        switchFragment(rejectedFragment);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView header = tab.getCustomView().findViewById(R.id.tv_header);
                header.setBackground(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        childFragmentManager = getChildFragmentManager();
        // After a configuration change the child manager may already hold these fragments;
        // adopting them avoids putting a second copy into the container.
        for (Fragment restored : childFragmentManager.getFragments()) {
            if (restored instanceof CollectAuditingFragment)
                auditingFragment = (CollectAuditingFragment) restored;
            else if (restored instanceof CollectAuditFailFragment)
                rejectedFragment = (CollectAuditFailFragment) restored;
        }
        if (auditingFragment == null)
            auditingFragment = new CollectAuditingFragment();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        // The first tab's fragment is always the one shown at start; a restored rejected-tab
        // fragment is hidden so only one child is visible.
        if (!auditingFragment.isAdded())
            transaction.add(R.id.collect_content, auditingFragment);
        else
            transaction.show(auditingFragment);
        if (rejectedFragment != null && rejectedFragment.isAdded())
            transaction.hide(rejectedFragment);
        transaction.commit();
        // Must match the visible child, because switchFragment hides this one before showing
        // another.
        currentFragment = auditingFragment;
    }

    /**
     * Does nothing when the target is already current. Otherwise it hides the current child and
     * either adds the target (first time) or shows it, with a fade, then records it as current.
     * Example: picking tab 1 for the first time adds its fragment; returning to tab 0 hides it and
     * shows the existing first fragment.
     */
    public void switchFragment(Fragment targetFragment) {
        if (currentFragment != targetFragment) {
            FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
            if (!targetFragment.isAdded()) {
                fragmentTransaction.hide(currentFragment);
                fragmentTransaction.add(R.id.collect_content, targetFragment);
            } else {
                fragmentTransaction.hide(currentFragment);
                fragmentTransaction.show(targetFragment);
            }
            fragmentTransaction.commit();
            currentFragment = targetFragment;
        }
    }
}
