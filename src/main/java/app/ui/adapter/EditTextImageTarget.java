/*
 * A Glide target that puts the loaded drawable into the holder's iv_image view once the load for
 * that editor row finishes.
 */
package app.ui.adapter;

import android.graphics.drawable.Drawable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.EditTextAndImageAdapter;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class EditTextImageTarget extends SimpleTarget<Drawable> {
    private final BaseViewHolder holder;

    public EditTextImageTarget(EditTextAndImageAdapter adapter, BaseViewHolder holder) {
         this.holder = holder;
    }

    /**
     * Glide calls this only on a successful load; on failure, iv_image keeps whatever it showed
     * before.
     */
    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> glideAnimation) {
        holder.setImageDrawable(R.id.iv_image, resource);
    }
}
