/*
 * Starts ProductDetailActivity for the tapped product with comments hidden, passing the holder's
 * layout position as read at tap time, and expects a result under request code 1001. The launch
 * happens only when the adapter's context is an Activity; with any other context the tap does
 * nothing.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.adapter.FollowWithInterestAdapter;
import com.pelvavik.baogu.entity.RecommendProductBean;
import com.pelvavik.baogu.new_activity.ProductDetailActivity;

public class ProductClickListener implements View.OnClickListener {
  public final FollowWithInterestAdapter adapter;
  public final BaseViewHolder holder;
  public final RecommendProductBean bean;

  public ProductClickListener(FollowWithInterestAdapter adapter, BaseViewHolder holder,
                              RecommendProductBean bean) {
    this.adapter = adapter;
    this.holder = holder;
    this.bean = bean;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(holder.itemView.getContext(), ProductDetailActivity.class);
    intent.putExtra("productId", this.bean.getId());
    intent.putExtra("showComment", false);
    intent.putExtra("position", holder.getLayoutPosition());
    // startActivityForResult needs an Activity, which is why the cast is guarded.
    if (adapter.getContext() instanceof Activity) {
      ((Activity) adapter.getContext()).startActivityForResult(intent, 1001, null);
    }
  }
}
