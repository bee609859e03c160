package app.home.listeners;

import com.google.android.material.appbar.AppBarLayout;

import app.ui.event.AppBarStateListener;

public class AppBarOffsetListener extends AppBarStateListener{
    public final ProductMainFragment home;

    public AppBarOffsetListener(ProductMainFragment home) {
        this.home = home;
    }

    @Override
    public void onStateChanged(AppBarLayout appBarLayout, AppBarState state, int verticalOffset) {
        // The tab listener is optional; when set, it gets every offset change, whatever the
        // state.
        if(home.tabListener!=null){
            home.tabListener.onScrollChanged(verticalOffset);
        }
    }
}
