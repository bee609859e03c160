/*
 * Pinch handler for ZoomableImageView that scales the view's matrix around a pivot and keeps the
 * running total in the view's scale field.
 */
package app.ui.event;

import android.view.ScaleGestureDetector;

public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    public final ZoomableImageView view;

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scaleFactor = detector.getScaleFactor();
        // scale is cumulative: factors 1.2 then 0.9 give 1.08 from a start of 1.
        view.scale *= scaleFactor;

        // If this is the first time we're being scaled, set the pivotX and pivotY.
        if (view.pivotX == 0.0f) {
            view.pivotX = view.getWidth() / 2.0f;
        }
        if (view.pivotY == 0.0f) {
            view.pivotY = view.getHeight() / 2.0f;
        }
        view.matrix.postScale(scaleFactor, scaleFactor, view.pivotX, view.pivotY);
        view.invalidate();

        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        super.onScaleEnd(detector);
        // When the gesture ends, a total scale below 1 snaps back through resetMatrix; the image
        // is then constrained in either case.
        if (view.scale < 1f) {
            view.resetMatrix();
        }

        ZoomableImageView.constrainImage(view);
    }

    public ScaleListener(ZoomableImageView view) {
        super();
        this.view = view;

    }
}
