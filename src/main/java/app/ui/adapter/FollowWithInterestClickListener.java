/*
 * Sends a thumbs-up request for a recommended product when its item is clicked. The adapter's
 * listener must be a ProductMainFragment whose presenter is a ProductListPresenter. The
 * presenter's product repository receives the product id, the item position as a string, and a
 * PrimaryResultRelay wrapping the presenter for the result. A null bean or an unset listener sends
 * nothing.
 */
package app.ui.adapter;

import android.view.View;

import com.pelvavik.baogu.adapter.FollowWithInterestAdapter;
import com.pelvavik.baogu.entity.RecommendProductBean;

import app.home.listeners.ProductMainFragment;
import app.presenter.PrimaryResultRelay;
import app.presenter.ProductListPresenter;

public class FollowWithInterestClickListener implements View.OnClickListener {

    public final FollowWithInterestAdapter adapter;
    public final int position;
    public final RecommendProductBean bean;

    public FollowWithInterestClickListener(FollowWithInterestAdapter adapter, int position, RecommendProductBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            ProductMainFragment fragment = (ProductMainFragment) adapter.listener;
            if (bean != null) {
                ProductListPresenter presenter = (ProductListPresenter) fragment.presenter;
                presenter.productRepo.setThumbs(presenter, new PrimaryResultRelay(presenter), bean.getId(), String.valueOf(position));
            }
        }
    }
}
