package app.home.listeners;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvavik.baogu.R;

public class RecommendSpacingDecoration extends RecyclerView.ItemDecoration {
    private final ProductMainFragment fragment;

    public RecommendSpacingDecoration(ProductMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = fragment.getResources().getDimensionPixelOffset(R.dimen.dp_5);
        // Only items whose parent.getChildAdapterPosition(view) is below 4 get the smaller dp_5 top gap; every other
        // item gets dp_12, and the left gap is always dp_5.
        outRect.top = parent.getChildAdapterPosition(view) < 4 ? fragment.getResources().getDimensionPixelOffset(R.dimen.dp_5) :
                fragment.getResources().getDimensionPixelOffset(R.dimen.dp_12);
    }

}
