/*
 * Switches the homepage's child content inside R.id.container between a StockMarketFragment for
 * tab 0 and a MarketFragment for any other tab. When a host field is null, each call first
 * recovers that fragment from the child fragment manager by its tag. It then hides both fragments
 * in one transaction and, in a second one, shows the wanted fragment or creates it and adds it
 * under its tag.
 */
package app.fragment;

import androidx.fragment.app.FragmentTransaction;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.HomepageActionBar;

/**
 * 实现用来处理homepage内的tab切换问题
 */
public class HomeTabSelectListener implements HomepageActionBar.OnTabSelectListener {

    public final HomepageFragment host;

    /**
     * These tags are used both to add the fragments and to find them again, so both uses must keep
     * the same values.
     */
    private static final String TAG_CONTROLLER = "home_tab_controller";
    private static final String TAG_LIST = "home_tab_list";

    public HomeTabSelectListener(HomepageFragment instance) {
        host = instance;
    }

    @Override
    public void onTabSelected(int position) {
        // After the host is recreated its fields are null while its child fragment manager may
        // still hold the children. They are therefore looked up by tag before new ones are made,
        // and a recovered controller gets a fresh listener tied to this host.
        if (host.controller == null) {
            host.controller = (StockMarketFragment) host.getChildFragmentManager().findFragmentByTag(TAG_CONTROLLER);
            if (host.controller != null) {
                host.controller.listener = new HomepageFragmentHolder(host);
            }
        }
        if (host.listFragment == null) {
            host.listFragment = (MarketFragment) host.getChildFragmentManager().findFragmentByTag(TAG_LIST);
        }
        FragmentTransaction transaction = host.getChildFragmentManager().beginTransaction();
        if (host.controller != null) {
            transaction.hide(host.controller);
        }
        if (host.listFragment != null) {
            transaction.hide(host.listFragment);
        }
        transaction.commit();

        // Position 0 selects the controller; every other position selects the list.
        if (position == 0) {
            transaction = host.getChildFragmentManager().beginTransaction();
            if (host.controller == null) {
                host.controller = new StockMarketFragment();
                host.controller.listener = new HomepageFragmentHolder(host);
                transaction.add(R.id.container, host.controller, TAG_CONTROLLER);
            } else {
                transaction.show(host.controller);
            }
            transaction.commit();
        } else {
            transaction = host.getChildFragmentManager().beginTransaction();
            if (host.listFragment == null) {
                host.listFragment = new MarketFragment();
                transaction.add(R.id.container, host.listFragment, TAG_LIST);
            } else {
                transaction.show(host.listFragment);
            }
            transaction.commit();
        }
    }
}
