package app.fragment;

import com.pelvavik.baogu.component.MarketSortView;

/**
 * 排序切换监听
 */
public class MarketSortListener implements MarketSortView.SortTabSelectListener {
    /**
     * Sort tab selections are applied to this HomeListFragment.
     */
    public final HomeListFragment owner;

    public MarketSortListener(HomeListFragment owner) {
        this.owner = owner;
    }
}
