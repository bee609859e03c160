/*
 * Keeps a context together with the window manager obtained from it.
 */
package app.ui.event;

import android.content.Context;
import android.view.WindowManager;

public class WindowManagerHolder {

    public static WindowManagerHolder instance;

    public WindowManager windowManager;
    public Context context;

    public WindowManagerHolder(Context context) {
        this.context = context;
        // The window manager is fetched once, at construction, from the context passed in.
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }
}
