package app.ui.adapter;

import android.graphics.drawable.Drawable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.ProductDetailContentAdapter;

import e.g.a.p.j.g_2;
import e.g.a.p.k.b_2;

/**
 * Shows each loaded drawable in the iv_image view of the holder it was built with. The adapter
 * argument is not kept.
 */
public class ProductDetailImageTarget extends g_2<Drawable> {
    private final BaseViewHolder holder;

    public ProductDetailImageTarget(ProductDetailContentAdapter adapter, BaseViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void b(Drawable resource, b_2<? super Drawable> glideAnimation) {
        holder.setImageDrawable(R.id.iv_image, resource);
    }
}
