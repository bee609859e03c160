package app.ui.event;

import android.content.Context;
import android.widget.TextView;

import com.pelvavik.baogu.R;

/**
 * Chart marker that shows an entry's high and low values above the touched point.
 */
public class PriceMarkerView extends e.l.b.a.d.h_2 {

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
    public void a(e.l.b.a.e.o_2 entry, e.l.b.a.g.d_2 highlight) {
        // An entry of another type is logged and the labels keep their previous text, but the base
        // update still runs.
        try {
            e.l.b.a.e.k_2 priceEntry = (e.l.b.a.e.k_2) entry;
            maxPriceView.setText("最高:" + priceEntry.e);
            minPriceView.setText("最低:" + priceEntry.f);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        super.a(entry, highlight);
    }

    @Override
    public e.l.b.a.l.d_2 getOffset() {
        // Centres the marker horizontally and lifts it offsetMargin above the point. For example,
        // width 201, height 100 and margin 36 give (-100, -136), because the halving is integer
        // division.
        return new e.l.b.a.l.d_2(-(float) (getWidth() / 2), -getHeight() - offsetMargin);
    }

}
