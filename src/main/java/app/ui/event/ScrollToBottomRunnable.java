/*
 * Scrolls the share dialog's scroll view to its bottom with fullScroll(FOCUS_DOWN) each time it
 * runs.
 */
package app.ui.event;

import android.view.View;

import com.pelvavik.baogu.component.ShareWithPictureDialog;

public class ScrollToBottomRunnable implements Runnable {
    public final ShareWithPictureDialog dialog;

    public ScrollToBottomRunnable(ShareWithPictureDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
