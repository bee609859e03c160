/*
 * A draggable floating image that moves its root view through a WindowManager shared by all
 * instances, and treats a touch that ends close to where it started as a click.
 */
package app.ui.event;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pelvavik.baogu.R;

public class FloatingView extends FrameLayout {

    public View.OnClickListener   clickListener;
    public View                   rootView;
    public ImageView              imageView;
    public Context                context;
    /**
     * Must be assigned before the first touch, since each touch reads or writes its x and y.
     */
    public WindowManager.LayoutParams  layoutParams;
    public WindowManagerHolder    windowHelper;

    public int   startX;
    public int   startY;
    public int   downRawX, downRawY;

    public FloatingView(Context context, View.OnClickListener clickListener) {
        super(context);

        this.context = context.getApplicationContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        this.rootView = inflater.inflate(R.layout.view_float, null);

        this.imageView = rootView.findViewById(R.id.iv_image);
        // touchListener is a field initializer, so it is already set when this line runs.
        this.imageView.setOnTouchListener(touchListener);

        // Created once from the application context, then shared by later instances.
        if (WindowManagerHolder.instance == null) {
            WindowManagerHolder.instance = new WindowManagerHolder(this.context);
        }
        this.windowHelper = WindowManagerHolder.instance;
        this.clickListener = clickListener;
    }

    public View.OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    downRawX = (int) event.getRawX();
                    downRawY = (int) event.getRawY();
                    startX = layoutParams.x;
                    startY = layoutParams.y;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The window moves by the finger's travel since ACTION_DOWN: started at x 50,
                    // finger down at raw x 300 and now at 340 gives x 90.
                    layoutParams.x = (int) event.getRawX() - downRawX + startX;
                    layoutParams.y = (int) event.getRawY() - downRawY + startY;
                    try {
                        windowHelper.windowManager.updateViewLayout(rootView, layoutParams);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // 移动的距离很少就算点击事件
                    if (Math.abs(event.getRawX() - downRawX) < 5 && Math
                            .abs(event.getRawY() - downRawY) < 5) {
                        // Reached only when both axes moved under 5 pixels: down at (100, 200) and
                        // up at (103, 198) is a click, up at (106, 200) is not.
                        if (clickListener != null) {
                            clickListener.onClick(v);
                        }
                    }
                    break;
            }
            // Returning true consumes the whole gesture, so move and up events keep coming to this
            // listener.
            return true;
        }
    };
}
