/*
 * A draggable floating button, added straight to the window manager as its own small window. The
 * constructor inflates the layout and prepares the window parameters. addToWindow places the
 * button at the last remembered spot and removeFromWindow takes it off, with attached recording
 * which of the two ran last. onTouchEvent moves the window once the finger travels past the touch
 * slop, and it stores each new spot in static fields, so the position carries over to later
 * instances.
 */
package app.ui.event;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.utils.MyApplication;

import java.lang.reflect.Method;

public class FloatingView2 extends RelativeLayout {
    //WindowManager的layoutParams
    public WindowManager.LayoutParams layoutParams;
    public Context context;
    public WindowManager windowManager;
    public int viewWidth;
    public int viewHeight;
    public SimpleDraweeView imageView;

    public boolean attached;

    public FloatingView2(Context context) {
        super(context, null, 0);
        this.context = context;

        RelativeLayout.inflate(context, R.layout.floating_view, this);

        imageView = findViewById(R.id.sdv_image);


        layoutParams = new WindowManager.LayoutParams();
        // Because the window is not focusable and not touch modal, key input stays with the app
        // window beneath, and touches outside this small window pass through to it.
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.dimAmount = 0.2f;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // Gravity START|TOP makes x and y plain pixel offsets from the top-left corner of the
        // screen.
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.alpha = 1.0f;
        // The first construction seeds the remembered spot at three quarters of each screen
        // dimension. For example, a 1080x1920 screen gives (810, 1440).
        if (savedX == -1 || savedY == -1) {
            savedX = Math.round(MyApplication.screenWidth * 0.75f);
            savedY = Math.round(MyApplication.screenHeight * 0.75f);
        }


        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        viewWidth = getResources().getDimensionPixelSize(R.dimen.dp_94);
        viewHeight = getResources().getDimensionPixelSize(R.dimen.dp_48);

        ViewConfiguration configuration = ViewConfiguration.get(context);
        // The paging touch slop sets how far the finger must travel before a press turns into a
        // drag, so small jitter during a tap does not move the window.
        touchSlop = configuration.getScaledPagingTouchSlop();
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public int downRawX = 0;
    public int downRawY = 0;
    public int downViewX = 0;
    public int downViewY = 0;

    public int rawX = 0;
    public int rawY = 0;

    public int touchSlop;

    public boolean dragging;

    /**
     * These fields are static, so every instance shares the last position. A value of -1 means no
     * position has been stored yet.
     */
    public static int savedX = -1;
    public static int savedY = -1;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                // Each new gesture starts as a possible tap, and the finger and window positions
                // at this moment are the origin for every move that follows.
                dragging = false;

                downRawX = (int) event.getRawX();
                downRawY = (int) event.getRawY();

                downViewX = layoutParams.x;
                downViewY = layoutParams.y;
                break;

            case MotionEvent.ACTION_MOVE:
                rawX = (int) event.getRawX();
                rawY = (int) event.getRawY();

                // The new position is the starting window position plus the finger's travel. For
                // example, with the window at (810, 1440) and the finger going down at (100, 200)
                // and now at (130, 205), the result is (840, 1445). With a slop of 16, the 30 px
                // of x travel starts the drag.
                int x = downViewX + rawX - downRawX;
                int y = downViewY + rawY - downRawY;

                boolean xDrag = Math.abs(rawX - downRawX) > touchSlop;
                boolean yDrag = Math.abs(rawY - downRawY) > touchSlop;
                // Either axis passing the slop starts a drag, which then lasts until the gesture
                // ends.
                if (dragging || xDrag || yDrag) {
                    dragging = true;
                    layoutParams.x = x;
                    layoutParams.y = y;
                    windowManager.updateViewLayout(this, layoutParams);
                    savedX = layoutParams.x;
                    savedY = layoutParams.y;
                } else {
                    dragging = false;
                }
                break;

            case MotionEvent.ACTION_UP:
                if (dragging) {
                    setPressed(false);
                }
                break;
        }

 
        // While dragging, the event is consumed here and never reaches the superclass, so
        // releasing after a drag does not count as a click. A gesture that never passed the slop
        // is handled normally and can fire the click listener.
        return dragging || super.onTouchEvent(event);
    }

    public int getStatusBarHeight() {
        // Looks up the platform's status bar height dimension by name and returns 0 when that
        // resource does not exist.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

  

    public void removeFromWindow() {
        attached = false;
        // removeViewImmediate removes the view synchronously and throws if the view is not
        // currently added to the window manager.
        windowManager.removeViewImmediate(this);
    }

    
    public void addToWindow() {
        attached = true;
        // Restores the remembered position, so the button reappears where it was last dropped.
        if (savedX != -1 && savedY != -1) {
            layoutParams.x = savedX;
            layoutParams.y = savedY;
        } else {
            layoutParams.x = MyApplication.screenWidth - viewHeight;
            layoutParams.y = MyApplication.screenHeight - viewWidth - viewHeight;
            savedX = layoutParams.x;
            savedY = layoutParams.y;
        }
        windowManager.addView(this, layoutParams);
    }

}
