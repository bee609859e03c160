/*
 * Gesture listener for the zoomable image. One-finger drags pan the image while it is zoomed in,
 * and a confirmed single tap is passed on to the view's tap listener.
 */
package app.ui.event;

import android.view.GestureDetector;
import android.view.MotionEvent;

    public class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {

        public final ZoomableImageView view;

        public ZoomGestureListener(ZoomableImageView view) {
            this.view = view;
        }

        @Override
         public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Panning applies only above scale 1. The scroll distances are the previous position
            // minus the current one, which is why they are negated. constrainImage then pulls back
            // any edge that has moved inside the view.
            if (this.view.scale > 1.0F) {
                this.view.matrix.postTranslate(-distanceX, -distanceY);
                this.view.invalidate();
                ZoomableImageView.constrainImage(this.view);
            }
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
            if (this.view.tapListener != null) {
                this.view.tapListener.onTap();
            }
            return true;
        }
    }
