/*
 * Supplies ViewPager2 with pages from a list of ready-made fragments. The pages are hosted either
 * by an activity's support fragment manager or by a fragment's child fragment manager. Position n
 * returns the list's nth fragment, and the page count is the list size.
 */
package app.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class PagerFragmentAdapter extends FragmentStateAdapter {

    public List<Fragment> fragments;

    public PagerFragmentAdapter(FragmentActivity activity, List<Fragment> fragments) {
        super(activity.getSupportFragmentManager(), activity.getLifecycle());

        this.fragments = fragments;
    }

    public PagerFragmentAdapter(Fragment host, List<Fragment> fragments) {
        super(host.getChildFragmentManager(), host.getLifecycle());

        this.fragments = fragments;
    }

    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
