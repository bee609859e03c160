package app.fragment;

import com.pelvavik.baogu.component.MyScrollView;

/**
 * Forwards each new vertical offset to the home action bar. This assumes tabSelectCallback is a
 * HomeScrollCallback; any other type throws on the cast.
 */
public class MagicCircleScrollListener implements MyScrollView.ScrollListener {
    public final HomepageController owner;

    @Override
    public void onScrollChanged(int x, int y, int oldx, int oldy) {
        if (owner.tabSelectCallback != null) {
            ((HomeScrollCallback) owner.tabSelectCallback).host.actionBar.setScroll(y);
        }
    }

    public MagicCircleScrollListener(HomepageController owner) {
        this.owner = owner;
    }
}
