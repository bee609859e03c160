// Stand-in for the unserved PhotoView library (com.github.chrisbanes.photoview): an ImageView zoomed by pinch or double tap.
package com.github.chrisbanes.photoview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private final Matrix zoom = new Matrix();
    private float scale = 1f;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PhotoView(Context context) { this(context, null); }
    public PhotoView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float factor = Math.max(1f, Math.min(3f, scale * d.getScaleFactor())) / scale;
                scale *= factor;
                zoom.postScale(factor, factor, d.getFocusX(), d.getFocusY());
                applyZoom();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoom.reset();
                // Double tap toggles between 1x and 2x at the tap point, unlike PhotoView's
                // default, which steps through 1.75x and 3x before going back to 1x.
                if (scale > 1f) scale = 1f; else { scale = 2f; zoom.postScale(2f, 2f, e.getX(), e.getY()); }
                applyZoom();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (scale <= 1f) return false;
                zoom.postTranslate(-dx, -dy);
                applyZoom();
                return true;
            }
        });
    }

    /** Shows the picture fitted into the view, then scaled and moved by the user's zoom. */
    private void applyZoom() {
        if (getDrawable() == null || getWidth() == 0) return;
        float dw = getDrawable().getIntrinsicWidth(), dh = getDrawable().getIntrinsicHeight();
        Matrix m = new Matrix();
        if (dw > 0 && dh > 0) {
            float fit = Math.min(getWidth() / dw, getHeight() / dh);
            m.postScale(fit, fit);
            m.postTranslate((getWidth() - dw * fit) / 2f, (getHeight() - dh * fit) / 2f);
        }
        m.postConcat(zoom);
        super.setScaleType(ScaleType.MATRIX);
        setImageMatrix(m);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (scale > 1f) applyZoom();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Every touch is consumed and no click is performed, so a listener set with
        // setOnClickListener never fires here, whereas PhotoView passes single taps to it.
        return true;
    }
}
