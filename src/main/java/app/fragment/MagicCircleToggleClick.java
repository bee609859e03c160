/*
 * Toggles the magic circle page's bottom sheet on each click. An expanded sheet is collapsed and a
 * collapsed sheet is expanded, and the iv_explain icon is set to match. A sheet in any other state
 * is left alone.
 */
package app.fragment;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.fragment.MagicCircleFragment;

public class MagicCircleToggleClick implements View.OnClickListener {
    public final MagicCircleFragment magicCircleFragment;

    public MagicCircleToggleClick(MagicCircleFragment magicCircleFragment) {
        this.magicCircleFragment = magicCircleFragment;
    }

    @Override
    public void onClick(View v) {
        BottomSheetBehavior toggleSheet = magicCircleFragment.bottomSheetBehavior;
        int state = toggleSheet.getState();
        if (state == BottomSheetBehavior.STATE_EXPANDED) {
            toggleSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
            magicCircleFragment.iv_explain.setImageResource(R.mipmap.icon_explain_down);
        } else if (state == BottomSheetBehavior.STATE_COLLAPSED) {
            toggleSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
            magicCircleFragment.iv_explain.setImageResource(R.mipmap.icon_explain_up);
        }
        // th.clickTab is then called with th's current index on every click, even when the sheet
        // state was not changed.
        magicCircleFragment.th.clickTab(magicCircleFragment.th.getIndex());
    }
}
