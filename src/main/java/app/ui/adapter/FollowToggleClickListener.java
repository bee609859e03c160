/*
 * Sends a follow request for the member behind a product row. It reaches the member repository
 * through the adapter's listener, cast to ProductMainFragment, and then that fragment's
 * ProductListPresenter, which also receives the result through a FollowToggleCallback.
 */
package app.ui.adapter;

import android.view.View;

import com.pelvavik.baogu.adapter.FollowWithInterestAdapter;
import com.pelvavik.baogu.entity.RecommendProductBean;

import app.home.listeners.ProductMainFragment;
import app.presenter.FollowToggleCallback;
import app.presenter.ProductListPresenter;

public class FollowToggleClickListener implements View.OnClickListener {
    public FollowToggleClickListener(FollowWithInterestAdapter adapter, int position, RecommendProductBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.bean = bean;
    }

    public final FollowWithInterestAdapter adapter;
    public final int position;
    public final RecommendProductBean bean;

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            ProductMainFragment fragment = (ProductMainFragment) adapter.listener;
            // A missing listener or bean skips the request silently.
            if (bean != null) {
                ProductListPresenter presenter = (ProductListPresenter) fragment.presenter;
                String memberId = bean.getMemberId();
                // The constant 1 and the row position captured when the listener was built are
                // both sent as strings, so position 4 becomes "4".
                presenter.memberRepo.followUser(presenter, new FollowToggleCallback(presenter), memberId, String.valueOf(1), String.valueOf(position));
            }
        }
    }
}
