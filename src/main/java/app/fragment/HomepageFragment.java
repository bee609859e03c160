/*
 * Shows the home page. The layout is inflated once and kept in rootView. Each time the view is
 * created, the action bar gets a new tab listener and tab 0 is selected. When the view is
 * destroyed, the cached root is removed from its parent so the same instance can be returned and
 * attached again next time.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.HomepageActionBar;

public class HomepageFragment extends Fragment {

    public StockMarketFragment controller;

    public HomepageActionBar actionBar;
    public MarketFragment listFragment;
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(rootView == null)
            rootView = inflater.inflate(R.layout.fragment_homepage, container, false);

        actionBar=rootView.findViewById(R.id.actionbar);
        actionBar.setOnTabSelectListener(new HomeTabSelectListener(this));
        actionBar.setDefaultTab(0);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(rootView != null)
        {
            ((ViewGroup)rootView.getParent()).removeView(rootView);
        }
    }
}
