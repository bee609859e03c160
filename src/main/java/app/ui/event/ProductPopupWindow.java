package app.ui.event;

import android.view.View;
import android.widget.PopupWindow;

/**
 * The company and tag bubbles of the product editor.
 */
public class ProductPopupWindow extends PopupWindow {

    public ProductPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public ProductPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }
}
