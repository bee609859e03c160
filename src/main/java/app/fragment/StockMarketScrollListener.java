package app.fragment;

import com.pelvavik.baogu.component.MyScrollView;

/**
 * Forwards each new vertical offset to the home action bar. This assumes listener is a
 * HomepageFragmentHolder; any other type throws on the cast.
 */
public class StockMarketScrollListener implements MyScrollView.ScrollListener {
    public final StockMarketFragment owner;

    @Override
    public void onScrollChanged(int x, int y, int oldx, int oldy) {
        if (owner.listener != null) {
            ((HomepageFragmentHolder) owner.listener).homepageFragment.actionBar.setScroll(y);
        }
    }

    public StockMarketScrollListener(StockMarketFragment owner) {
        this.owner = owner;
    }
}
