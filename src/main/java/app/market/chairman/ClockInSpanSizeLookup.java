/*
 * Sets each grid item's span count: position 0 and positions 7, 14, 21 and so on take 3 spans, and
 * every other position takes 1.
 */
package app.market.chairman;

import androidx.recyclerview.widget.GridLayoutManager;

public class ClockInSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public ClockInSpanSizeLookup(MemberClockInFragment host) {
    }

    @Override
    public int getSpanSize(int position) {
        if (position == 0) {
            return 3;
        }
        if ((position - 1) % 7 == 6) {
            return 3;
        } else {
            return 1;
        }
    }
}
