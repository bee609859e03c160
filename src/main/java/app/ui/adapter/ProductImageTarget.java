/*
 * Receives an image loaded by Glide and sets it as the drawable of the iv_image view in one row's
 * holder.
 */
package app.ui.adapter;

import android.graphics.drawable.Drawable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.FollowProductContentAdapter;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class ProductImageTarget extends SimpleTarget {
    public final BaseViewHolder holder;

    public ProductImageTarget(FollowProductContentAdapter adapter, BaseViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResourceReady(Object o, Transition transition) {
        // The resource arrives untyped because SimpleTarget is used raw here, so any result that
        // is not a Drawable throws ClassCastException.
        Drawable resource = (Drawable) o;
        holder.setImageDrawable(R.id.iv_image, resource);
    }
}
