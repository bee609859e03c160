/*
 * Fades the shares main screen's user block and toolbar as the app bar moves, working out both
 * alpha values from the vertical offset on every state change.
 */
package app.ui.listener;

import com.google.android.material.appbar.AppBarLayout;
import com.pelvavik.baogu.new_activity.SharesMainActivity;

import app.ui.event.AppBarStateListener;

public class SharesMainAppBarListener extends AppBarStateListener {
    private final SharesMainActivity activity;

    public SharesMainAppBarListener(SharesMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(AppBarLayout appBarLayout, AppBarState state, int verticalOffset) {
        // The user block loses 0.01 alpha per unit of offset. An offset of 10 gives 0.9, and an
        // offset of 100 gives 0.
        activity.userLayout.setAlpha(1 - ((float) verticalOffset / 100f));
        // Below an offset of 20 the toolbar alpha is 1 - (offset - 5) / 150, so an offset of 10
        // gives about 0.967. From 20 upward the toolbar is hidden at 0.
        if (verticalOffset < 20)
            activity.toolbar.setAlpha(1 - ((float) (verticalOffset - 5) / 150f));
        else
            activity.toolbar.setAlpha(0);
    }
}
