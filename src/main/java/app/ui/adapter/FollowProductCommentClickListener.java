/*
 * Opens the product detail screen for a followed-product row, with flags asking it to show
 * comments, and starts it for a result using request code 1001.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.adapter.FollowWithInterestAdapter;
import com.pelvavik.baogu.entity.RecommendProductBean;
import com.pelvavik.baogu.new_activity.ProductDetailActivity;

public class FollowProductCommentClickListener implements View.OnClickListener {
    public FollowProductCommentClickListener(FollowWithInterestAdapter adapter, BaseViewHolder holder, RecommendProductBean bean) {
        this.adapter = adapter;
        this.holder = holder;
        this.bean = bean;
    }

    public final FollowWithInterestAdapter adapter;
    public final BaseViewHolder holder;
    public final RecommendProductBean bean;

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.itemView.getContext(), ProductDetailActivity.class);
        intent.putExtra("productId", bean.getId());
        intent.putExtra("showComment", true);
        // getLayoutPosition is read at click time, so it gives the row's current place rather than
        // the place it had when bound.
        intent.putExtra("position", holder.getLayoutPosition());
        int requestCode = 1001;
        // If the adapter's context is not an Activity, for example an application context, no
        // screen is opened.
        if (adapter.getContext() instanceof Activity)
            ((Activity) adapter.getContext()).startActivityForResult(intent, requestCode, null);
    }
}
