/*
 * Gives every RecyclerView item the same spacing on all four sides, read once from a dimension
 * resource.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    public int spacing;

    public ItemSpacingDecoration(Context context, int spacing) {

        // The spacing argument is a dimension resource id, converted here to whole pixels; from
        // then on the field holds pixels, not the id.
        this.spacing = context.getResources().getDimensionPixelSize(spacing);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        int position = lp.getViewLayoutPosition();

        outRect.set(0, 0, 0, 0);
        //每个边框的左上右下距离
        outRect.set(spacing, spacing,spacing,spacing);
    }
}
