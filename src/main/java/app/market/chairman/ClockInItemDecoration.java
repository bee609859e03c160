/*
 * Spaces clock-in grid cells: each gets a dp_6 left gap and a dp_5 bottom gap, except positions 0,
 * 3 and 6 of every run of seven, which get no left gap.
 */
package app.market.chairman;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvavik.baogu.R;

public class ClockInItemDecoration extends RecyclerView.ItemDecoration {

    public final MemberClockInFragment host;

    public ClockInItemDecoration(MemberClockInFragment host) {
        this.host = host;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.left = host.getResources().getDimensionPixelOffset(R.dimen.dp_6);
        outRect.bottom = host.getResources().getDimensionPixelOffset(R.dimen.dp_5);
        // Adapter position modulo 7; for example, position 10 gives 3, so that cell gets no left
        // gap.
        int position = parent.getChildAdapterPosition(view) % 7;
        //左边第一个、中间一个、最后一个设置0
        if (position == 0 || position == 3 || position == 6)
            outRect.left = 0;
    }

}
