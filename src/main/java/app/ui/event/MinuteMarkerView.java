/*
 * A chart marker that shows the x and y values of the highlighted entry in two text views and sits
 * centred above the touched point. The views and the margin are looked up once in the constructor,
 * refreshContent fills them on each highlight, and getOffset places the marker.
 */
package app.ui.event;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.pelvavik.baogu.R;

public class MinuteMarkerView extends MarkerView {

    public TextView timeView;

    public TextView priceView;

    public float markerMargin;

    public void refreshContent(Entry entry, Highlight highlight) {
        try {
            // String.valueOf on a float, so an x of 12 appears as "12.0".
            this.timeView.setText(String.valueOf(entry.getX()));
            this.priceView.setText(String.valueOf(entry.getY()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The parent is called after the texts are set, because MarkerView measures and lays
        // itself out there and must do so with the new content.
        super.refreshContent(entry, highlight);
    }

    public MinuteMarkerView(Context context) {
        super(context, R.layout.markerview_minute);
        this.timeView = (TextView) findViewById(R.id.markerview_time);
        this.priceView = (TextView) findViewById(R.id.markerview_price);
        this.markerMargin = getResources().getDimension(R.dimen.dp_8);
    }

    /**
     * Moves left by half the width and up by the full height plus the margin. For example, a
     * 100x40 marker with a 16px margin sits 50 to the left of the point and 56 above it.
     */
    public MPPointF getOffset() {
        return new MPPointF(-((float) (getWidth() / 2)), (-((float) getHeight())) - this.markerMargin);
    }
}
