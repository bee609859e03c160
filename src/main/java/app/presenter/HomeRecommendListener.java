package app.presenter;

import androidx.fragment.app.Fragment;

import app.api.RecommendListener;

/**
 * Carries the fragment whose activity RecommendCallback posts to, and the presenter whose view
 * shows the recommends.
 */
public class HomeRecommendListener implements RecommendListener {

    public final Fragment owner;
    public final ProductListPresenter presenter;

    public HomeRecommendListener(Fragment owner, ProductListPresenter presenter) {
        this.owner = owner;
        this.presenter = presenter;
    }
}
