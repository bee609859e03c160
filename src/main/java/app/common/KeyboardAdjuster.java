/*
 * Shrinks the activity's root content view while the soft keyboard covers the screen and restores
 * it afterwards. A global layout listener compares the visible window height with the root view
 * height on each layout pass. When the visible height changes, it sets the content's layout height
 * and requests layout. The static methods show or hide the keyboard for an activity or for a
 * single view.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

public class KeyboardAdjuster {
    public View contentView;
    public int originalHeight;
    public FrameLayout.LayoutParams contentParams;
    public int lastVisibleHeight;

    public boolean firstLayout = true;

    public KeyboardAdjuster(Activity activity) {
        // The content frame's first child must exist, so construct this after setContentView.
        FrameLayout content = activity.findViewById(android.R.id.content);
        this.contentView = content.getChildAt(0);

        contentView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        // The height at the first callback is kept as the size to return to once
                        // the keyboard closes.
                        if (firstLayout) {
                            originalHeight = contentView.getHeight();
                            firstLayout = false;
                        }

                        KeyboardAdjuster me = KeyboardAdjuster.this;
                        Rect r = new Rect();
                        me.contentView.getWindowVisibleDisplayFrame(r);
                        int visibleHeight = r.bottom - r.top;

                        if (visibleHeight != me.lastVisibleHeight) {
                            int fullScreenHeight =
                                    me.contentView.getRootView().getHeight();
                            int keyboardHeight = fullScreenHeight - visibleHeight;
                            // Example: root 2000 and visible 1200 give a keyboard of 800, above
                            // 2000/4 = 500, so the content height becomes 1200; visible 1950 gives
                            // 50 and restores the original height.
                            if (keyboardHeight > fullScreenHeight / 4) {
                                me.contentParams.height =
                                        fullScreenHeight - keyboardHeight + 0;
                            } else {
                                me.contentParams.height = originalHeight;
                            } me.contentView.requestLayout();

                            me.lastVisibleHeight = visibleHeight;
                        }
                    }
                });

        // This is assigned after the listener is added but before any layout callback, which reads
        // it, can run.
        contentParams =
                (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    public static void toggleKeyboard(Activity activity, boolean show) {
        InputMethodManager imm = (InputMethodManager) activity
        .getSystemService(Context.INPUT_METHOD_SERVICE);

        // Hiding needs a window token, taken from the decor view if one exists; showing uses a
        // forced toggle.
        if (show == false) {
            View view = activity.getWindow().peekDecorView();
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } else
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public static void toggleKeyboardForView(Context ctx, View who, boolean show) {
        InputMethodManager inputManager =
                (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);

        if (show == false) {
            inputManager.hideSoftInputFromWindow(who.getWindowToken(), 0);
        } else {

            // showSoftInput works only for the focused view; otherwise a forced toggle is used.
            if (who.isFocused())
                inputManager.showSoftInput(who, 0);
            else
            inputManager.toggleSoftInput(
                    InputMethodManager.SHOW_FORCED, 0);
        }

    }

}
