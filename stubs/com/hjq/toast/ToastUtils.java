// Stand-in for the unserved ToastUtils library (com.hjq.toast): shows texts through android.widget.Toast.
package com.hjq.toast;

import android.app.ActivityThread;
import android.app.Application;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

public final class ToastUtils {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static Application sApplication;
    private static IToastStyle sStyle;
    private static int sGravity, sXOffset, sYOffset;
    private static boolean sGravitySet;
    private static Toast sToast;

    private ToastUtils() {
    }

    public static void init(Application application) {
        sApplication = application;
    }

    public static void initStyle(IToastStyle style) {
        sStyle = style;
        sGravitySet = false;
    }

    public static void setGravity(int gravity, int xOffset, int yOffset) {
        sGravity = gravity;
        sXOffset = xOffset;
        sYOffset = yOffset;
        sGravitySet = true;
    }

    public static void show(int id) {
        show(app().getResources().getText(id));
    }

    public static void show(Object object) {
        show(object != null ? object.toString() : "null");
    }

    public static void show(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        HANDLER.post(() -> {
            if (sToast != null) {
                sToast.cancel();
            }
            Application app = app();
            Toast toast;
            IToastStyle style = sStyle;
            if (style == null) {
                toast = Toast.makeText(app, text, text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            } else {
                TextView view = new TextView(app);
                view.setText(text);
                view.setTextColor(style.getTextColor());
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getTextSize());
                view.setMaxLines(style.getMaxLines());
                view.setPaddingRelative(style.getPaddingStart(), style.getPaddingTop(), style.getPaddingEnd(), style.getPaddingBottom());
                view.setZ(style.getZ());
                GradientDrawable background = new GradientDrawable();
                background.setColor(style.getBackgroundColor());
                background.setCornerRadius(style.getCornerRadius());
                view.setBackground(background);
                toast = new Toast(app);
                toast.setView(view);
                toast.setDuration(text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                toast.setGravity(style.getGravity(), style.getXOffset(), style.getYOffset());
            }
            if (sGravitySet) {
                toast.setGravity(sGravity, sXOffset, sYOffset);
            }
            sToast = toast;
            toast.show();
        });
    }

    /**
     * Without an init call this falls back to the process's current application. The library
     * instead throws an IllegalStateException when a toast is shown before init.
     */
    private static Application app() {
        return sApplication != null ? sApplication : ActivityThread.currentApplication();
    }
}
