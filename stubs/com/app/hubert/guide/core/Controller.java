// Stand-in for the unserved NewbieGuide library (com.app.hubert.guide): shows a guide's pages once per label over the activity.
package com.app.hubert.guide.core;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

/**
 * Pages appear and vanish at once, whereas NewbieGuide can play enter and exit animations set on a
 * page.
 */
public class Controller {
    private final Builder builder;
    private final SharedPreferences prefs;
    private FrameLayout current;
    private int index = -1;

    Controller(Builder builder) {
        this.builder = builder;
        this.prefs = builder.activity.getSharedPreferences("NewbieGuide", 0);
    }

    public void show() {
        int shown = prefs.getInt(builder.label, 0); // how many times this guide has shown; it shows once
        // One show per label is fixed here; NewbieGuide's Builder can set another show count or
        // show the guide every time.
        if (builder.guidePages.isEmpty() || shown > 0) return;
        prefs.edit().putInt(builder.label, shown + 1).apply();
        showPage(0);
    }

    /** Goes on to the next page, or removes the guide after the last one. */
    public void showNextPage() {
        if (index + 1 < builder.guidePages.size()) showPage(index + 1); else remove();
    }

    public void remove() {
        if (current != null && current.getParent() != null) ((ViewGroup) current.getParent()).removeView(current);
        current = null;
    }

    private void showPage(int i) {
        remove();
        index = i;
        GuidePage page = builder.guidePages.get(i);
        ViewGroup decor = (ViewGroup) builder.activity.getWindow().getDecorView();
        current = new GuideLayout(page);
        current.setClickable(true);
        if (page.isEverywhereCancelable()) current.setOnClickListener(v -> showNextPage());
        if (page.getLayoutResId() != 0) {
            View hint = LayoutInflater.from(builder.activity).inflate(page.getLayoutResId(), current, false);
            current.addView(hint);
            for (int id : page.getClickToDismissIds()) {
                View button = hint.findViewById(id);
                if (button != null) button.setOnClickListener(v -> showNextPage());
            }
            if (page.getOnLayoutInflatedListener() != null) page.getOnLayoutInflatedListener().onLayoutInflated(hint, this);
        }
        decor.addView(current, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Draws the page's background with the highlighted areas cut out, and passes taps on a highlight to its listener. */
    private class GuideLayout extends FrameLayout {
        private final GuidePage page;
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

        GuideLayout(GuidePage page) {
            super(builder.activity);
            this.page = page;
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(page.getBackgroundColor());
            int[] origin = new int[2];
            getLocationInWindow(origin);
            for (HighLight h : page.getHighLights()) {
                RectF r = new RectF(h.getRectF());
                r.offset(-origin[0], -origin[1]);
                switch (h.getShape()) {
                    case CIRCLE: canvas.drawCircle(r.centerX(), r.centerY(), Math.max(r.width(), r.height()) / 2f, clear); break;
                    case OVAL: canvas.drawOval(r, clear); break;
                    case ROUND_RECTANGLE: canvas.drawRoundRect(r, h.getRound(), h.getRound(), clear); break;
                    default: canvas.drawRect(r, clear);
                }
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                for (HighLight h : page.getHighLights()) {
                    if (h.getOptions() != null && h.getOptions().onClickListener != null
                            && h.getRectF().contains(event.getRawX(), event.getRawY())) {
                        h.getOptions().onClickListener.onClick(this);
                        return true;
                    }
                }
            }
            return super.onTouchEvent(event);
        }
    }
}
