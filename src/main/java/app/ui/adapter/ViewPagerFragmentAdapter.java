/*
 * Pages a fixed list of fragments for a ViewPager. The page count is the list's size, and each
 * page returns the list's fragment at that index.
 */
package app.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class ViewPagerFragmentAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
    public List<Fragment> fragments;

    public ViewPagerFragmentAdapter(FragmentManager fm, List<Fragment> fragment) {
        super(fm);
        this.fragments = fragment;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
