package app.ui.adapter;

import android.graphics.drawable.Drawable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.EditTextAndImageAdapter;

import e.g.a.p.j.g_2;
import e.g.a.p.k.b_2;

/**
 * Puts each loaded drawable into the holder's iv_image view. The adapter passed in is not kept.
 */
public class EditTextImageTarget extends g_2<Drawable> {
    private final BaseViewHolder holder;

    public EditTextImageTarget(EditTextAndImageAdapter adapter, BaseViewHolder holder) {
         this.holder = holder;
    }

    @Override
    public void b(Drawable resource, b_2<? super Drawable> glideAnimation) {
        holder.setImageDrawable(R.id.iv_image, resource);
    }
}
