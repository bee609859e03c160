/*
 * Builds its tab row and page container in code and switches among three child fragments, using
 * one child-manager transaction per tab change. The pages, tabs and currentIndex fields are shared
 * by onCreateView, onViewCreated and select. onCreateView must run first, so the tab views and
 * containerId exist. onViewCreated then adopts any restored pages and selects tab 0. The container
 * id is saved in the state bundle so restored children find their container again.
 */
package app.client.core.fragment.main.business;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.market.chairman.BusinessStaffFragment;
import app.market.chairman.ChairmanFragment;
import app.market.chairman.MemberClockInFragment;

/**
 * 首页“经营”页：上方三个页签，董事长（管理自己任董事长的股票）、员工（任职的股票）、签到；
 * 每页第一次选中时创建，之后切换只显示或隐藏，页内状态保留。
 */
public class BusinessFragment extends Fragment implements View.OnClickListener {
    public static final String[] TAB_TITLES = {"董事长", "员工", "签到"};

    /**
     * Indexed like TAB_TITLES: 0 ChairmanFragment, 1 BusinessStaffFragment, 2
     * MemberClockInFragment; null until that tab is first shown or restored.
     */
    public final Fragment[] pages = new Fragment[TAB_TITLES.length];
    public final TextView[] tabs = new TextView[TAB_TITLES.length];
    public int containerId;
    /**
     * -1 means nothing is shown yet, so the first select(0) is not skipped by the early return.
     */
    public int currentIndex = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        float dp = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout tabRow = new LinearLayout(getContext());
        for (int i = 0; i < tabs.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(TAB_TITLES[i]);
            // The index is stored as an Integer tag so onClick can map the clicked view back to
            // its page.
            tab.setTag(i);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(16);
            // 12dp is converted to pixels; at density 3.0 that is 36px of padding top and bottom.
            tab.setPadding(0, (int) (12 * dp), 0, (int) (12 * dp));
            tab.setOnClickListener(this);
            // Width 0 with weight 1 splits the row into three equal tabs.
            tabRow.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            tabs[i] = tab;
        }
        root.addView(tabRow);
        FrameLayout pageContainer = new FrameLayout(getContext());
        // Reuse the saved id so that child fragments restored by the manager attach to a container
        // with the id they were added under; a freshly generated id could differ.
        if (containerId == 0 && savedInstanceState != null) {
            containerId = savedInstanceState.getInt("containerId", 0);
        }
        if (containerId == 0) {
            containerId = View.generateViewId();
        }
        pageContainer.setId(containerId);
        // Height 0 with weight 1 lets the container fill all the height below the tab row.
        root.addView(pageContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("containerId", containerId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pages the child manager restored are taken back, so select() shows them instead of
        // adding a second copy over them.
        for (Fragment restored : getChildFragmentManager().getFragments()) {
            // Any other child fragment maps to -1 and is ignored.
            int i = restored instanceof ChairmanFragment ? 0 : restored instanceof BusinessStaffFragment ? 1
                    : restored instanceof MemberClockInFragment ? 2 : -1;
            if (i >= 0) {
                pages[i] = restored;
            }
        }
        // Opens on the first tab, even when a different page was showing before restore.
        select(0);
    }

    @Override
    public void onClick(View v) {
        select((Integer) v.getTag());
    }

    public void select(int index) {
        // Tapping the tab that is already shown does nothing.
        if (index == currentIndex) {
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Every other created page is hidden in the same transaction, so at most one page is
        // visible after the commit.
        for (int i = 0; i < pages.length; i++) {
            if (i != index && pages[i] != null) {
                transaction.hide(pages[i]);
            }
        }
        // The first visit creates and adds the page; later visits only show it, which keeps its
        // state. E.g. the first tap on index 1 with only page 0 created hides page 0 and adds a
        // new BusinessStaffFragment.
        if (pages[index] == null) {
            // Any index other than 0 or 1 builds a MemberClockInFragment.
            pages[index] = index == 0 ? new ChairmanFragment()
                    : index == 1 ? new BusinessStaffFragment() : new MemberClockInFragment();
            pages[index].setArguments(new Bundle());
            transaction.add(containerId, pages[index]);
        } else {
            transaction.show(pages[index]);
        }
        transaction.commit();
        currentIndex = index;
        for (int i = 0; i < tabs.length; i++) {
            // The selected tab is black and the others are gray.
            tabs[i].setTextColor(i == index ? Color.BLACK : Color.GRAY);
        }
    }
}
