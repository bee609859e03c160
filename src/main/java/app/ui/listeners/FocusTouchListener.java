/*
 * Touch listener that makes the touched view request focus, then returns false so the view still
 * handles the touch itself.
 */
package app.ui.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.pelvavik.baogu.activity.EditCompanyActivity;

public class FocusTouchListener implements View.OnTouchListener {

    public FocusTouchListener(EditCompanyActivity activity) {

    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        view.requestFocusFromTouch();
        return false;
    }
}
