/*
 * Touch listener that moves focus to the touched view and returns false, so the touch still
 * reaches the view's own handling.
 */
package app.ui.listener;

import android.view.MotionEvent;
import android.view.View;

import com.pelvavik.baogu.new_activity.CreateCompanyActivity;

public class CreateCompanyTouchFocusListener implements View.OnTouchListener {
    public CreateCompanyTouchFocusListener(CreateCompanyActivity activity) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.requestFocus();
        return false;
    }
}
