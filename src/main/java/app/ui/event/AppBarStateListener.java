/*
 * Turns AppBarLayout offset changes into expanded, collapsed or partly collapsed states, with a
 * visible percent running from 100 down to 0, and reports them through onStateChanged.
 */
package app.ui.event;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarStateListener implements AppBarLayout.OnOffsetChangedListener {

    public enum AppBarState {
        EXPANDED,
        COLLAPSED,
        IDLE;
    }

    public AppBarState state = AppBarState.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        if (i == 0) { //展开
            // EXPANDED and COLLAPSED are reported only when entered, while IDLE is reported on
            // every offset change in between.
            if (state != AppBarState.EXPANDED) {
                onStateChanged(appBarLayout, AppBarState.EXPANDED, 100);
            }
            state = AppBarState.EXPANDED;
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) { //折叠
            if (state != AppBarState.COLLAPSED) {
                onStateChanged(appBarLayout, AppBarState.COLLAPSED, 0);
            }
            state = AppBarState.COLLAPSED;
        } else { //折叠了一部分
            // With a scroll range of 200 and offset -50: 100 - round(25) = 75.
            int percent = 100 - Math.round(Math.abs(i) * 100f / appBarLayout.getTotalScrollRange());
            onStateChanged(appBarLayout, AppBarState.IDLE, percent);
            state = AppBarState.IDLE;
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, AppBarState state, int percent);
}
