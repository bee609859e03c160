package app.ui.adapter;

import android.graphics.drawable.Drawable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.FollowProductContentAdapter;

import e.g.a.p.j.g_2;
import e.g.a.p.k.b_2;

/**
 * Writes the delivered drawable into the held row's iv_image view.
 */
public class ProductImageTarget extends g_2 {
    public final BaseViewHolder holder;

    public ProductImageTarget(FollowProductContentAdapter adapter, BaseViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void b(Object o, b_2 transition) {
        // A result that is not a Drawable fails this cast with ClassCastException.
        Drawable resource = (Drawable) o;
        holder.setImageDrawable(R.id.iv_image, resource);
    }
}
