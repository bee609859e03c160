/*
 * Handles clicks on the magic-circle tab bar by reaching into its MagicCircleFragment's public
 * fields. Each click first expands a collapsed bottom sheet. It then reads the current company id
 * from the rl_company view's tag and shows the page for the tapped tab with that id.
 */
package app.fragment;

import android.text.TextUtils;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.MyTabHostViewGroup;
import com.pelvavik.baogu.fragment.MagicCircleFragment;

public class MagicCircleTabListener implements MyTabHostViewGroup.TabClickListener {

    /**
     * This is the owner whose bottom sheet, arrow icon, company tag and child pages this listener
     * reads and replaces. All of these must be set up before the first click.
     */
    public final MagicCircleFragment fragment;

    public MagicCircleTabListener(MagicCircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabClick(View v, int index) {
        // Expand the bottom sheet if it is collapsed
        if(fragment.bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            fragment.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            // The arrow icon is switched together with the sheet so it matches the expanded state.
            // A sheet that is already expanded is left as it is.
            fragment.iv_explain.setImageResource(R.mipmap.icon_explain_up);
        }
        // Falls back to an empty id when the tag is absent or its text is empty, so the pages
        // below always get a non-null string.
        String companyId = "";
        if(fragment.rl_company.getTag(R.id.key_company_id) != null && !TextUtils.isEmpty(fragment.rl_company.getTag(R.id.key_company_id).toString())) {
            companyId = fragment.rl_company.getTag(R.id.key_company_id).toString();
        }
        // Tab 0 shows the follow page and tab 1 the company introduction. A page that is already
        // added is given the new id in place; otherwise a new instance is built with it.
        // switchFragment shows the page in both cases, and any other index does nothing.
        switch (index) {
            case 0:
                if(fragment.h5Fragment != null && fragment.h5Fragment.isAdded()) {
                    fragment.h5Fragment.loadCompany(companyId);
                } else {
                    fragment.h5Fragment = FollowPersonFragment.newInstance(companyId);
                }
                fragment.switchFragment(fragment.h5Fragment);
                break;
            case 1:
                if(fragment.companyIntroduceFragment != null && fragment.companyIntroduceFragment.isAdded()) {
                    fragment.companyIntroduceFragment.showIntroduction(companyId);
                } else {
                    fragment.companyIntroduceFragment = CompanyIntroduceFragment.newInstance(companyId);
                }
                fragment.switchFragment(fragment.companyIntroduceFragment);
                break;
            default:
                break;
        }
    }
}
