/*
 * Holds a final reference to a HomepageFragment and declares itself a StockMarketListener, but
 * overrides no methods.
 */
package app.fragment;

public class HomepageFragmentHolder implements StockMarketFragment.StockMarketListener {

    public final HomepageFragment homepageFragment;

    public HomepageFragmentHolder(final HomepageFragment homepageFragment) {
        this.homepageFragment = homepageFragment;
    }


}
