/*
 * Keeps the iv_explain icon on the magic circle page in step with the bottom sheet's state. A
 * collapsed sheet shows the down icon and an expanded sheet shows the up icon. Any other state,
 * such as dragging or settling, leaves the icon as it is, and sliding changes nothing.
 */
package app.fragment;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.fragment.MagicCircleFragment;

public class MagicCircleSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final MagicCircleFragment magicCircleFragment;

    public MagicCircleSheetCallback(MagicCircleFragment magicCircleFragment) {
        this.magicCircleFragment = magicCircleFragment;
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            this.magicCircleFragment.iv_explain.setImageResource(R.mipmap.icon_explain_down);
        } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            this.magicCircleFragment.iv_explain.setImageResource(R.mipmap.icon_explain_up);
        }
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {

    }
}
