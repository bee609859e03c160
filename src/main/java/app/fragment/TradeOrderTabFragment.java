/*
 * Hosts a buy-order list and a sell-order list as child fragments behind a two-tab TabLayout,
 * showing one at a time. initView styles the tab views and recovers any children the child
 * fragment manager restored. It then adds or shows the buy list and hides the sell list. Each tab
 * selection restyles the titles and calls switchFragment, which hides the current child and adds
 * or shows the target, so each child is added once and afterwards only toggled.
 */
package app.fragment;

import android.graphics.Typeface;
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

/**
 * 交易
 */
public class TradeOrderTabFragment extends CancellableFragment implements TabLayout.OnTabSelectedListener {

    public androidx.fragment.app.FragmentManager fragmentManager;
    // UI
    public TabLayout tabLayout;

    /**
     * Titles are applied by index to tabs that already exist in the layout; no tabs are created
     * here.
     */
    public String[] tabTitles = new String[]{"买单", "卖单"};

    public TradOrdersFirstFragment buyOrderFragment;
    public TradOrdersSecondFragment sellOrderFragment;

    /**
     * The child now shown; switchFragment compares against it and hides it, so initView must set
     * it before any tab switch.
     */
    public Fragment currentFragment;


    @Override
    public AbstractMvpPresenter createPresenter() {
        // No presenter is supplied.
        return null;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        return inflater.inflate(R.layout.fragment_trad_order_un_deal, container, false);

    }


    @Override
    public void initView(View view) {
        tabLayout = view.findViewById(R.id.tab_trading);
        tabLayout.addOnTabSelectedListener(this);
        // A title whose tab index is missing is skipped, since getTabAt then returns null.
        for (int i = 0; i < tabTitles.length; i++) {
            View layout = LayoutInflater.from(activity)
                    .inflate(R.layout.item_tab_trading_un_trad_fragment, null);
            TextView title = layout.findViewById(R.id.tv_header);
            title.setText(tabTitles[i]);
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(layout);
            }
        }
        // Tab 0 starts styled as selected; this assumes it exists and received a custom view in
        // the loop above.
        View bLayout = tabLayout.getTabAt(0).getCustomView();
        TextView titleTV = bLayout.findViewById(R.id.tv_header);
        titleTV.setTextColor(bLayout.getContext().getResources().getColor(R.color.color1D2023));
        titleTV.setTextSize(17);
        titleTV.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));


        fragmentManager = getChildFragmentManager();
        // After recreation the manager already holds restored children, and reusing them avoids
        // adding a second copy into trading_content.
        for (Fragment restored : fragmentManager.getFragments()) {
            if (restored instanceof TradOrdersFirstFragment)
                buyOrderFragment = (TradOrdersFirstFragment) restored;
            else if (restored instanceof TradOrdersSecondFragment)
                sellOrderFragment = (TradOrdersSecondFragment) restored;
        }
        if (buyOrderFragment == null) {
            buyOrderFragment = new TradOrdersFirstFragment();
        }
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();

        // A restored buy list is shown rather than added again, and a restored sell list is
        // hidden, so the buy list is the visible one.
        if (!buyOrderFragment.isAdded())
            transaction.add(R.id.trading_content, buyOrderFragment);
        else
            transaction.show(buyOrderFragment);
        if (sellOrderFragment != null && sellOrderFragment.isAdded())
            transaction.hide(sellOrderFragment);
        transaction.commit();
        // The buy list is current at start, matching the selected style given to tab 0.
        currentFragment = buyOrderFragment;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A selected title becomes bold at 17sp; its color is left as it was.
        View bLayout = tab.getCustomView();
        TextView titleTV = bLayout.findViewById(R.id.tv_header);
        titleTV.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleTV.setTextSize(17);
        switch (tab.getPosition()) {
            case 0:
                if (buyOrderFragment == null) {
                    buyOrderFragment = new TradOrdersFirstFragment();
                }
                switchFragment(buyOrderFragment);
                break;
            case 1:
                // The sell list is created on the first selection of tab 1 unless one was
                // restored.
                if (sellOrderFragment == null) {
                    sellOrderFragment = new TradOrdersSecondFragment();
                }
                switchFragment(sellOrderFragment);
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

        View dLayout = tab.getCustomView();
        TextView titleTV = dLayout.findViewById(R.id.tv_header);
        // An unselected title goes back to 14sp at normal weight.
        titleTV.setTextSize(14);
        int color = dLayout.getContext().getResources().getColor(R.color.color1D2023);
        titleTV.setTextColor(color);
        titleTV.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

    }

    /**
     * Does nothing when the target is already current. Otherwise one fading transaction hides the
     * current child and adds the target if it was never added, or shows it if it was. commit only
     * schedules the transaction, and currentFragment is updated at once.
     */
    public void switchFragment(Fragment targetFragment) {
        //切换tab
        if (currentFragment != targetFragment) {

            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);//切换动画
            if (!targetFragment.isAdded()) {
                //如果要显示的fragment还没有添加则添加到容器中
                transaction.hide(currentFragment);
                transaction.add(R.id.trading_content, targetFragment);
            } else {
                //如果要切换的界面已经在activity中则直接显示出来
                transaction.hide(currentFragment);
                transaction.show(targetFragment);
            }
            transaction.commit();
            //当显示的fragment赋值给当前的要显示的fragment
            currentFragment = targetFragment;
        }
    }
}
