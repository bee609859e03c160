/*
 * Marker for an MPAndroidChart chart that shows the highlighted entry's y value as text, placed
 * centred above the touched point.
 */
package app.ui.event;

import android.content.Context;
import android.widget.TextView;

import com.pelvavik.baogu.R;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;

public class DayMarkerView extends MarkerView {

    public TextView priceText;
    public float verticalOffset;

    public DayMarkerView(Context context) {
        super(context, R.layout.markerview_day);

        priceText = (TextView) findViewById(R.id.markerview_price);
        // Gap between the marker's bottom edge and the point, read once in pixels.
        verticalOffset = getResources().getDimension(R.dimen.dp_12);
    }

    // 每次marker显示重新绘制的时候会调用 这里做实时内容更新
    @Override
    public void refreshContent(Entry e, com.github.mikephil.charting.highlight.Highlight highlight) {
        try {
            // A failure while setting the text is only logged; super.refreshContent still runs afterwards.
            priceText.setText(String.valueOf(e.getY()));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public com.github.mikephil.charting.utils.MPPointF getOffset() {
        // The negative offsets move the marker left by half its width and up by its height plus
        // the gap. width / 2 is integer division, so a 121-pixel marker moves 60 pixels left.
        return new com.github.mikephil.charting.utils.MPPointF(-(float) (getWidth() / 2), -getHeight() - verticalOffset);
    }

}
