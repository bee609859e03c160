/*
 * Sends a thumbs request for the product shown in a recommendation row. It goes from the adapter's
 * callback, cast to ProductMainFragment, to that fragment's ProductListPresenter, whose product
 * repository makes the call and reports to a SecondaryResultRelay wrapping the same presenter.
 */
package app.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.adapter.RecommendAdapter;
import com.pelvavik.baogu.entity.MainRecommendBean;

import app.home.listeners.ProductMainFragment;
import app.presenter.ProductListPresenter;
import app.presenter.SecondaryResultRelay;

public class ProductFollowClickListener implements View.OnClickListener {
    public ProductFollowClickListener(RecommendAdapter adapter, MainRecommendBean bean, BaseViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    public final RecommendAdapter adapter;
    public final MainRecommendBean bean;
    public final BaseViewHolder holder;

    @Override
    public void onClick(View v) {
        if (adapter.callback != null) {
            // The position is read when the control is tapped and sent as a string, so row 2
            // becomes "2". With no callback, nothing is sent.
            int position = holder.getLayoutPosition();
            ProductListPresenter presenter = (ProductListPresenter) ((ProductMainFragment) adapter.callback).presenter;
            presenter.productRepo.setThumbs(presenter, new SecondaryResultRelay(presenter), bean.getProductModel().getId(), String.valueOf(position));
        }
    }
}
