package app.ui.event;

import android.content.Context;
import android.widget.TextView;

import com.pelvavik.baogu.R;

import e.l.b.a.d.h_2;
import e.l.b.a.e.o_2;

/**
 * Marker view that shows the highlighted entry's value in priceText and is drawn above the point.
 */
public class DayMarkerView extends h_2 {

    public TextView priceText;
    public float verticalOffset;

    public DayMarkerView(Context context) {
        super(context, R.layout.markerview_day);

        priceText = (TextView) findViewById(R.id.markerview_price);
        verticalOffset = getResources().getDimension(R.dimen.dp_12);
    }

    // 每次marker显示重新绘制的时候会调用 这里做实时内容更新
    @Override
    public void a(o_2 e, e.l.b.a.g.d_2 highlight) {
        try {
            // A failure while setting the text is only logged; super.a still runs afterwards.
            priceText.setText(String.valueOf(e.a()));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        super.a(e, highlight);
    }

    @Override
    public e.l.b.a.l.d_2 getOffset() {
        // Centers the marker horizontally and lifts it by its full height plus verticalOffset.
        // Width is halved as an int first, e.g. width 81, height 40, offset 36 gives (-40, -76).
        return new e.l.b.a.l.d_2(-(float) (getWidth() / 2), -getHeight() - verticalOffset);
    }

}
