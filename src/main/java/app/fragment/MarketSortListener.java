package app.fragment;

import com.pelvavik.baogu.component.MarketSortView;

/**
 * 排序切换监听
 */
public class MarketSortListener implements MarketSortView.SortTabSelectListener {
    /**
     * Sort tab selections are applied to this MarketFragment.
     */
    public final MarketFragment owner;

    public MarketSortListener(MarketFragment owner) {
        this.owner = owner;
    }
}
