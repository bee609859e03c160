/*
 * Hosts a two-tab collection screen, and swaps fragments inside the single collect_content
 * container. Tab 0 shows either the circle fragment or the company list fragment, depending on
 * listMode; the action bar's finish click flips that choice through toggleListMode. Tab 1 shows a
 * CollectTabFragment. Every swap goes through switchFragment, which hides the fragment held in
 * currentFragment and then adds or shows the target, so onCreate must set fragmentManager and
 * currentFragment before any switch. Each content fragment is built at most once, kept in a field
 * and reused when its tab or mode is chosen again.
 */
package com.pelvavik.baogu.new_activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.CollectActionBar;
import com.pelvavik.baogu.fragment.MagicCircleFragment;

import app.mvp.presenter.AbstractMvpPresenter;
import app.ui.listeners.BaseActivity;
import app.fragment.CollectCompanyListFragment;
import app.fragment.CollectTabFragment;
import app.presenter.BasePresenterStub;
import app.presenter.CollectCompanyPresenter;
import app.ui.base.BaseFragment;

public class CollectActivity extends BaseActivity {

    /**
     * The list fragment's callback: keeps this activity, whose circle page reloads after a support.
     */
    public static class CompanyListCallback implements CollectCompanyListFragment.Callback {
        public final CollectActivity collectActivity;

        public CompanyListCallback(CollectActivity collectActivity) {
            this.collectActivity = collectActivity;
        }
    }

    /**
     * Assigned in onCreate; switchFragment begins its transactions on it, so no switch can happen
     * before onCreate has run that far.
     */
    public FragmentManager fragmentManager;
    /**
     * The fragment now visible in collect_content; switchFragment hides it and then replaces it
     * with the target.
     */
    public Fragment currentFragment;
    public MagicCircleFragment magicCircleFragment;
    public CollectTabFragment myCollectFragment;
    public TabLayout tabLayout;
    public String[] tabTitles = {"全部", "我的募集"};
    /**
     * Read from the "showItem" intent extra, default 0; only the value 1 opens the screen on tab
     * 1.
     */
    public int showItemIndex = 0;
    /**
     * The list fragment for tab 0's list mode; it stays null until list mode is first shown, which
     * is why the circle callback checks it before reloading.
     */
    public CollectCompanyListFragment collectPresenter;
    public CollectActionBar actionBar;
    public boolean listMode = true;//true 时显示圈子页，false 时显示原生列表
    public TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Only tabs that received a custom view in onCreate have one, and both handlers depend
            // on it being there.
            View view = tab.getCustomView();
            TextView textView = view.findViewById(R.id.tv_header);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            ImageView underline = view.findViewById(R.id.iv_under);
            ViewGroup.LayoutParams params = underline.getLayoutParams();
            // Restores the underline's height, which onTabUnselected shrank to dp_0.
            params.height = (int) getResources().getDimension(R.dimen.dp_8);
            switch (tab.getPosition()) {
                case 0:
                    // The underline spans the header text plus dp_8; for example, a 100 px wide
                    // title with dp_8 at 24 px gives a 124 px underline.
                    params.width = textView.getWidth() + (int) getResources().getDimension(R.dimen.dp_8);
                    underline.setLayoutParams(params);
                    // The right button is shown only on tab 0, since its click calls
                    // toggleListMode, which loads tab-0 content into the container.
                    actionBar.setRightFinishVisonable(true);
                    loadContentFragment();
                    break;
                case 1:
                    params.width = textView.getWidth() + (int) getResources().getDimension(R.dimen.dp_8);
                    underline.setLayoutParams(params);
                    // Hiding the toggle here keeps it from replacing the collect tab's fragment
                    // with tab-0 content.
                    actionBar.setRightFinishVisonable(false);
                    // The instance is built once and reused; later selections show it again.
                    if (myCollectFragment == null) {
                        myCollectFragment = new CollectTabFragment();
                    }
                    switchFragment(myCollectFragment);
                    break;
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            View view = tab.getCustomView();
            TextView textView = view.findViewById(R.id.tv_header);
            // Undoes the selected style: normal weight, and a zero-sized underline so it takes no
            // room.
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            ImageView underline = view.findViewById(R.id.iv_under);
            ViewGroup.LayoutParams params = underline.getLayoutParams();
            params.height = (int) getResources().getDimension(R.dimen.dp_0);
            params.width = 0;
            underline.setLayoutParams(params);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };


    @Override
    public AbstractMvpPresenter createPresenter() {
        // This screen makes no presenter calls of its own; the stub only satisfies BaseActivity's
        // createPresenter.
        return new BasePresenterStub(this);
    }

    /**
     * Chooses the content for tab 0 from listMode. The circle fragment and the list fragment are
     * each built once and reused.
     */
    public final void loadContentFragment() {
        BaseFragment fragment = null;
        // listMode true picks the circle fragment, false picks the company list fragment.
        if (listMode) {
            if (magicCircleFragment == null) {/*H5 圈子*/
                magicCircleFragment = new MagicCircleFragment();
                magicCircleFragment.setArguments(new Bundle());
                // The circle fragment's callbacks reach back into this activity: a finished
                // collect reloads the list fragment if it exists, and a cancel switches tab 0 to
                // list mode.
                magicCircleFragment.callback = new MagicCircleFragment.CollectCallback() {
                    @Override
                    public void onCollected() {
                        if (null != collectPresenter) {
                            // Resets the list fragment's paging to page 1 before the presenter
                            // reloads, so the list starts over from its first page.
                            collectPresenter.currentPage = 1;
                            ((CollectCompanyPresenter) collectPresenter.presenter).loadCollection(1, 3, 1, 10, true);
                        }
                    }

                    @Override
                    public void onCollectCancelled() {
                        // Flips listMode to false from the circle page, which swaps the list
                        // fragment in.
                        toggleListMode();
                    }
                };
            }
            fragment = magicCircleFragment;
        } else {/*原生列表*/
            if (collectPresenter == null) {
                collectPresenter = new CollectCompanyListFragment();
                // The list fragment gets a callback holding this activity, so it can act on the
                // screen that hosts it.
                collectPresenter.listener = new CompanyListCallback(this);
            }
            fragment = collectPresenter;
        }
        // switchFragment does nothing when this fragment is already current.
        switchFragment(fragment);
    }

    public void toggleListMode() {
        // Flipping listMode and reloading keeps the icon and the shown fragment in step. While the
        // circle page shows, the icon is icon_list; while the list shows, it is icon_h5.
        listMode = !listMode;
        actionBar.finishImage.setImageResource(listMode ? R.mipmap.icon_list : R.mipmap.icon_h5);
        loadContentFragment();
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed runs the base back handling, and finish() then closes the screen in
        // any case.
        super.onBackPressed();
        CollectActivity.this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_new);
        tabLayout = findViewById(R.id.tab_collect);
        showItemIndex = getIntent().getIntExtra("showItem", 0);
        // Each title goes onto the tab with the same index from the layout; the null check skips
        // any title that has no tab.
        for (int i = 0; i < tabTitles.length; i++) {
            //利用布局文件定义选项卡
            View view = LayoutInflater.from(this).inflate(R.layout.item_tab_collect_activity, null);
            TextView textView = view.findViewById(R.id.tv_header);
            textView.setText(tabTitles[i]);
            //这里直接采用系统定义的选项卡
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (null != tab) {
                tab.setCustomView(view);
            }
        }

        //第一个选项卡初始为选中样式
        View tabView = tabLayout.getTabAt(0).getCustomView();
        TextView textView = tabView.findViewById(R.id.tv_header);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        ImageView underline = tabView.findViewById(R.id.iv_under);
        ViewGroup.LayoutParams params = underline.getLayoutParams();
        params.height = (int) getResources().getDimension(R.dimen.dp_8);
        // At start the width is dp_8 plus a fixed 84 pixels, not the title's measured width as in
        // onTabSelected.
        params.width = (int) getResources().getDimension(R.dimen.dp_8) + 84;
        underline.setLayoutParams(params);
        tabLayout.addOnTabSelectedListener(tabSelectedListener);

        actionBar = findViewById(R.id.collect_action_bar);
        // The finish click flips between the circle page and the list.
        actionBar.setOnFinishClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleListMode();
            }
        });

        // The circle fragment is built here, so it can be added below; loadContentFragment later
        // finds the field non-null and reuses this instance with its callback.
        if (magicCircleFragment == null) {/*H5 圈子*/
            magicCircleFragment = new MagicCircleFragment();
            magicCircleFragment.setArguments(new Bundle());
            magicCircleFragment.callback = new MagicCircleFragment.CollectCallback() {
                @Override
                public void onCollected() {
                    if (null != collectPresenter) {
                        collectPresenter.currentPage = 1;
                        ((CollectCompanyPresenter) collectPresenter.presenter).loadCollection(1, 3, 1, 10, true);
                    }
                }

                @Override
                public void onCollectCancelled() {
                    toggleListMode();
                }
            };
        }

        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Fragments restored after a recreation are dropped: the tabs and list mode start over, so
        // the content added here is the only one shown.
        for (Fragment restored : fragmentManager.getFragments()) {
            transaction.remove(restored);
        }
        // The circle fragment is the first content shown, matching listMode's starting value of
        // true.
        transaction.add(R.id.collect_content, magicCircleFragment);
        transaction.commit();
        // Must be set before any switchFragment call, which passes currentFragment to hide().
        currentFragment = magicCircleFragment;

        //初始化Fragment
        if (showItemIndex == 1) {
            myCollectFragment = new CollectTabFragment();
            switchFragment(myCollectFragment);
            tabLayout.getTabAt(1).select();
        }
    }


    public void switchFragment(Fragment targetFragment) {
        // Choosing the fragment already shown leaves the container and currentFragment unchanged.
        if (currentFragment != targetFragment) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
            // A fragment not yet added is added on top of the hidden one; one added earlier is
            // only shown again, so its state and views are kept.
            if (!targetFragment.isAdded()) {
                transaction.hide(currentFragment);
                transaction.add(R.id.collect_content, targetFragment);
            } else {
                transaction.hide(currentFragment);
                transaction.show(targetFragment);
            }
            transaction.commit();
            // Updated right after the commit, so the next switch hides this fragment.
            currentFragment = targetFragment;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
