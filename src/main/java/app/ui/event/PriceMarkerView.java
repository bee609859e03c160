/*
 * Chart marker for candle data that shows the highest and lowest price of the touched entry in a
 * box drawn above the point.
 */
package app.ui.event;

import android.content.Context;
import android.widget.TextView;

import com.pelvavik.baogu.R;

public class PriceMarkerView extends com.github.mikephil.charting.components.MarkerView {

    public TextView maxPriceView;
    public TextView minPriceView;

    public float offsetMargin;

    public PriceMarkerView(Context context) {
        super(context, R.layout.markerview_season);

        maxPriceView = findViewById(R.id.markerview_max_price);
        minPriceView = findViewById(R.id.markerview_min_price);
        offsetMargin = getResources().getDimension(R.dimen.dp_12);
    }

    @Override
    public void refreshContent(com.github.mikephil.charting.data.Entry entry, com.github.mikephil.charting.highlight.Highlight highlight) {
        // A non-candle entry makes the cast throw. The exception is printed, the two texts keep
        // their previous values, and the superclass call still lays out the marker.
        try {
            com.github.mikephil.charting.data.CandleEntry priceEntry = (com.github.mikephil.charting.data.CandleEntry) entry;
            maxPriceView.setText("最高:" + priceEntry.getHigh());
            minPriceView.setText("最低:" + priceEntry.getLow());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        super.refreshContent(entry, highlight);
    }

    @Override
    public com.github.mikephil.charting.utils.MPPointF getOffset() {
        // Centers the box horizontally and lifts it by its height plus the margin. For example,
        // width 200, height 80 and margin 36 give (-100, -116). The halving uses integer division,
        // so a width of 201 also gives -100.
        return new com.github.mikephil.charting.utils.MPPointF(-(float) (getWidth() / 2), -getHeight() - offsetMargin);
    }

}
