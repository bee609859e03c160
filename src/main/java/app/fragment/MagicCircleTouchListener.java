/*
 * Collapses MagicCircleFragment's open panels once a drag starts on the watched view: on each move
 * event it slides the company panel away, hides the share layout, collapses the bottom sheet and
 * sets the down icon. Returning false leaves the touch to the view's own handling.
 */
package app.fragment;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.fragment.MagicCircleFragment;

public class MagicCircleTouchListener implements View.OnTouchListener {
    public final MagicCircleFragment fragment;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            fragment.slideCompanyPanel(false);
            fragment.toggleShareLayout(false);
            fragment.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            fragment.iv_explain.setImageResource(R.mipmap.icon_explain_down);
        }
        return false;
    }

    public MagicCircleTouchListener(MagicCircleFragment fragment) {
        this.fragment = fragment;
    }
}
