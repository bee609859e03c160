/*
 * Lets the user draw freehand strokes into a single `Path` and shows them through an offscreen
 * bitmap. `onSizeChanged` creates a bitmap and canvas matching the view size. Each touch event
 * extends the path, redraws the whole path onto that bitmap and invalidates the view. `onDraw`
 * then blits the bitmap. `setPath` swaps in another path on a blank bitmap. The path is never
 * reset here, so strokes accumulate.
 */
package com.pelvavik.baogu.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CanvasView extends View {

    public Bitmap bitmap;
    public Canvas canvas;
    public Paint paint;
    public Path path = new Path();

    public CanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The pen is a 2 px anti-aliased stroke with round caps, in the parsed colour.
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#E1D08C"));
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
    }

    public Path getPath() {
        return path;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The bitmap comes from `onSizeChanged`, so drawing depends on the view having been sized.
        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A resize replaces the bitmap with a blank one. The path is kept but only reappears on
        // the next touch or `setPath`.
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view consumes nothing, so events go to views underneath.
        if (!isEnabled()) {
            return false;
        }
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // `moveTo` starts a new subpath, so separate strokes are not joined by a line.
                path.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                path.lineTo(event.getX(), event.getY());
                break;
        }
        // The whole path is drawn again over the existing bitmap on every event.
        canvas.drawPath(path, paint);
        invalidate();
        return true;
    }

    public void setPath(Path path) {
        this.path = path;
        // A fresh bitmap ensures only the new path is visible. Its size comes from the current
        // view dimensions.
        bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        canvas.drawPath(this.path, paint);
        invalidate();
    }
}
