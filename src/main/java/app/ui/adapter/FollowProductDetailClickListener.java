/*
 * Opens the product detail screen for a followed product when its row is tapped, starting it for a
 * result with request code 1001.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.adapter.FollowWithInterestAdapter;
import com.pelvavik.baogu.entity.RecommendProductBean;
import com.pelvavik.baogu.new_activity.ProductDetailActivity;

public class FollowProductDetailClickListener implements View.OnClickListener {
    public final FollowWithInterestAdapter adapter;
    public final BaseViewHolder holder;
    public final RecommendProductBean product;

    public FollowProductDetailClickListener(FollowWithInterestAdapter adapter, BaseViewHolder holder, RecommendProductBean product) {
        this.adapter = adapter;
        this.holder = holder;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.itemView.getContext(), ProductDetailActivity.class);
        intent.putExtra("productId", product.getId());
        intent.putExtra("showComment", false);
        // getLayoutPosition is read at tap time, so it reflects where the row is now rather than
        // where it was bound.
        intent.putExtra("position", holder.getLayoutPosition());

        // Only an Activity can start for a result; with any other context the tap does nothing.
        if(adapter.getContext() instanceof Activity) {
            ((Activity) adapter.getContext()).startActivityForResult(intent, 1001, null);
        }
    }
}
