/*
 * Image view that can be pinch-zoomed and panned through one matrix applied at draw time. Touch
 * events feed a scale detector and, when no pinch is in progress, a gesture detector whose
 * listener pans the image and reports taps. That listener reads scale and matrix directly from
 * this view. Loading a new bitmap or URI resets the matrix, so each image starts unzoomed.
 */
package app.ui.event;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.view.SimpleDraweeView;

public class ZoomableImageView extends SimpleDraweeView {

    public interface OnTapListener {
        void onTap();
    }

    public OnTapListener tapListener;

    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;

    /**
     * The matrix holds zoom and pan together. resetMatrix sets it back to identity and sets scale
     * to 1.
     */
    public Matrix matrix = new Matrix();
    public float scale = 1f;

    public float pivotX;
    public float pivotY;

    public ZoomableImageView(Context context) {
        super(context);
        ScaleListener scaleListener = new ScaleListener(this);
        scaleDetector = new ScaleGestureDetector(getContext(), scaleListener);
        ZoomGestureListener gestureListener = new ZoomGestureListener(this);
        gestureDetector = new GestureDetector(getContext(), gestureListener);
    }

    public final void resetMatrix() {
        matrix.reset();
        scale = 1f;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Applying the matrix around super.onDraw and restoring the canvas afterwards limits the
        // transform to this view's image drawing.
        final int save = canvas.save();
        canvas.concat(matrix);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        scaleDetector.onTouchEvent(ev);
        // Keeping the gesture detector out during a pinch stops a two-finger zoom from also
        // panning. Returning true keeps the whole gesture here and never passes it to the
        // superclass, so ordinary click handling does not run.
        if (!scaleDetector.isInProgress())
            gestureDetector.onTouchEvent(ev);
        return true;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        resetMatrix();
        super.setImageBitmap(bm);
    }

    @Override
    public void setImageURI(Uri uri) {
        resetMatrix();
        super.setImageURI(uri);
    }
    /**
     * This overload sets the tap callback. Because touches never reach the superclass, taps are
     * reported only through this callback.
     */
    public void setOnClickListener(OnTapListener l) {
        tapListener = l;
    }

    public static void constrainImage(ZoomableImageView view) {
        Matrix tmp = view.matrix;
        float _translationX = 0;
        float _translationY = 0;
        boolean _tx = false;
        boolean _ty = false;
        RectF _bounds = new RectF(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        // Maps the view's rectangle through the matrix to find where the drawn image lies. For
        // example, with the view spanning 0 to 1000 and scale 2 shifted right by 50, the mapped
        // left edge is 50, so x is moved by -50 to close the gap.
        tmp.mapRect(_bounds);
        if (_bounds.left > 0) {
            _translationX = view.getLeft() - _bounds.left;
            _tx = true;
        }
        if (_bounds.top > 0) {
            _translationY = view.getTop() - _bounds.top;
            _ty = true;
        }
        // The right and bottom checks run after the left and top ones. If gaps show at two
        // opposite edges, the right or bottom correction wins.
        if (_bounds.right < view.getRight()) {
            _translationX = view.getRight() - _bounds.right;
            _tx = true;
        }
        if (_bounds.bottom < view.getBottom()) {
            _translationY = view.getBottom() - _bounds.bottom;
            _ty = true;
        }
        if (_tx || _ty) {
            view.matrix.postTranslate(_translationX, _translationY);
            view.invalidate();
        }
    }

}
