/*
 * Shows a full-screen, non-cancelable guidance overlay whose content is chosen by the integer type
 * passed through newInstance. onCreate reads the arguments, onCreateView inflates the overlay for
 * that type into the fl_main container, and onStart makes the dialog window transparent and
 * full-screen. Types 0 and 4 are multi-page tours: showPage inflates the page at pageIndex, and
 * onClick clears the old page and then advances or restarts the index. Closing controls dismiss
 * the dialog and then call the GuidanceFinishedListener held in the public listener field, which
 * callers must set themselves.
 */
package app.ui.event;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.LockableNestedScrollView;

import java.util.ArrayList;
import java.util.List;

import app.common.ActivityCollector;
import androidx.fragment.app.DialogFragment;

public class NoviceGuidanceDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Overlay kind read from the "type" argument in onCreate; onCreateView and showPage both
     * switch on it, and values they don't list add no overlay.
     */
    public int type;

    /**
     * Page layouts for the type 0 tour, paired by index with tradingHallPageOffsets; both arrays
     * are indexed with pageIndex modulo their length.
     */
    public int[] tradingHallPageLayouts = new int[]{
            R.layout.view_novice_guidance_tips_page_0_for_trading_hall,
            R.layout.view_novice_guidance_tips_page_1_for_trading_hall,
            R.layout.view_novice_guidance_tips_page_2_for_trading_hall
    };

    /**
     * Top margins, as dimension resources, for the type 0 pages; for example page 1 is placed
     * dp_243 below the top of the container.
     */
    public int[] tradingHallPageOffsets = new int[]{
            R.dimen.dp_318,
            R.dimen.dp_243,
            R.dimen.dp_172,
    };

    /**
     * Page layouts for the type 4 tour, paired by index with buyingSharesPageMargins.
     */
    public int[] buyingSharesPageLayouts = new int[]{
            R.layout.view_novice_guidance_tips_page_0_for_buying_shares,
            R.layout.view_novice_guidance_tips_page_1_for_buying_shares,
            R.layout.view_novice_guidance_tips_page_2_for_buying_shares,
            R.layout.view_novice_guidance_tips_page_3_for_buying_shares,
            R.layout.view_novice_guidance_tips_page_4_for_buying_shares
    };

    /**
     * Dimension resources subtracted from each type 4 page's anchor position to get its top
     * margin; see showPage for the arithmetic.
     */
    public int[] buyingSharesPageMargins = new int[]{
            R.dimen.dp_10,
            R.dimen.dp_63,
            R.dimen.dp_60,
            R.dimen.dp_72,
            R.dimen.dp_145,
    };

    /**
     * Pixel anchors read from the "getView_for_buying_shares_margins" argument; newInstance does
     * not put this key, so a caller that wants type 4 pages must add it to the arguments,
     * otherwise showPage adds no page.
     */
    public ArrayList<Integer> pageMargins;
    public ImageView backgroundView;
    public FrameLayout container;
    /**
     * Current tour page; it only grows, and showPage wraps it with modulo, so moving past the last
     * page restarts the tour.
     */
    public int pageIndex = 0;
    public GuidanceFinishedListener listener;

    public NoviceGuidanceDialog() {
    }

    /**
     * Arguments go into a Bundle so they survive the fragment being recreated; the activity name
     * is stored alongside the type.
     */
    public static NoviceGuidanceDialog newInstance(String className, int tipsType) {
        NoviceGuidanceDialog fragment = new NoviceGuidanceDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("type", tipsType);
        bundle.putString("activityName", className);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, or without the "type" key, type stays 0, so the trading-hall overlay
        // is built.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            getArguments().getString("activityName");
            pageMargins = getArguments().getIntegerArrayList("getView_for_buying_shares_margins");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_novice_guidance_tips, container, false);
        // Non-cancelable, so back presses and outside taps don't close it; only the click handlers
        // in onClick can.
        setCancelable(false);
        ((LockableNestedScrollView) view.findViewById(R.id.scroll_view)).setScrollingEnabled(false);
        backgroundView = view.findViewById(R.id.iv_bg);
        this.container = view.findViewById(R.id.fl_main);
        switch (type) {
            default:
                break;

            // Type 0 is the only case that sets a background image; its intro card has
            // btn_negative to close and btn_positive to start the three-page tour.
            case 0:
                backgroundView.setImageResource(R.mipmap.bg_novice_guidance_for_trading_hall);
                View mainLayout = LayoutInflater.from(getContext()).inflate(R.layout.view_novice_guidance_tips_main_for_trading_hall, null);
                if (mainLayout != null) {
                    // The intro card is dp_144 tall and sits dp_249 below the top of the
                    // container.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.dp_144));
                    layoutParams.setMargins(0, getResources().getDimensionPixelSize(R.dimen.dp_249), 0, 0);
                    mainLayout.findViewById(R.id.btn_negative).setOnClickListener(this);
                    mainLayout.findViewById(R.id.btn_positive).setOnClickListener(this);
                    this.container.addView(mainLayout, layoutParams);
                }
                break;

            // Types 1 and 2 register the click on the whole container, so a tap anywhere on it
            // reaches the fl_main case in onClick and closes the dialog.
            case 1:
                View view1 = LayoutInflater.from(getContext()).inflate(R.layout.view_novice_guidance_tips_page_for_create_company_main, null);
                if (view1 != null) {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(0, getResources().getDimensionPixelSize(R.dimen.dp_270), 0, 0);
                    this.container.addView(view1, layoutParams);

                    this.container.setOnClickListener(this);
                }
                break;

            case 2:
                View view2 = LayoutInflater.from(getContext()).inflate(R.layout.view_novice_guidance_tips_page_for_create_company_plate_select, null);
                if (view2 != null) {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(0, getResources().getDimensionPixelSize(R.dimen.dp_68), 0, 0);
                    this.container.addView(view2, layoutParams);

                    this.container.setOnClickListener(this);
                }
                break;

            // Type 3 closes through either of its two buttons.
            case 3:
                View view3 = LayoutInflater.from(getContext()).inflate(R.layout.view_novice_guidance_tips_page_for_create_product_main, null);
                if (view3 != null) {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(0, getResources().getDimensionPixelSize(R.dimen.dp_60), 0, 0);
                    this.container.addView(view3, layoutParams);
                    view3.findViewById(R.id.btn_page_negative).setOnClickListener(this);
                    view3.findViewById(R.id.btn_page_rule).setOnClickListener(this);
                }
                break;

            // Type 4 has no intro card and opens straight at its first page.
            case 4:
                pageIndex = 0;
                showPage();
                break;

            // Types 5 and 6 each show one card, closed only by its btn_negative.
            case 5:
                View view5 = LayoutInflater.from(getContext()).inflate(R.layout.view_novice_guidance_tips_page_for_main_trading_hall, null);
                if (view5 != null) {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(0, getResources().getDimensionPixelSize(R.dimen.dp_304), 0, 0);
                    this.container.addView(view5, layoutParams);

                    view5.findViewById(R.id.btn_negative).setOnClickListener(this);
                }
                break;

            case 6:
                View view6 = LayoutInflater.from(getContext()).inflate(R.layout.view_novice_guidance_tips_page_for_main_creating_company, null);
                if (view6 != null) {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(0, getResources().getDimensionPixelSize(R.dimen.dp_204), 0, 0);
                    this.container.addView(view6, layoutParams);

                    view6.findViewById(R.id.btn_negative).setOnClickListener(this);
                }
                break;
        }
        return view;
    }

    /**
     * Window settings are applied here because the dialog and its window exist by onStart; the
     * transparent background lets the overlay's own images show, and MATCH_PARENT in both
     * directions makes it cover the screen.
     */
    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog != null) {
            final Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.windowAnimations = R.style.DialogFadeAnimation;
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
                attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
                attributes.gravity = Gravity.CENTER;
                window.setAttributes(attributes);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;

            // Closing controls call dismiss() and then notify the listener, if one is set.
            case R.id.fl_main:
            case R.id.btn_negative:
            case R.id.btn_page_rule:
            case R.id.btn_page_negative:
                dismiss();
                if (listener != null) listener.onGuidanceFinished();
                break;

            // Starts the tour from page 0 once clearPages has removed the intro card.
            case R.id.btn_positive:
                clearPages();
                pageIndex = 0;
                showPage();
                break;

            // Advances one page; on type 0 at page 2, pageIndex becomes 3 and 3 % 3 shows page 0
            // again.
            case R.id.btn_page_positive:
                clearPages();
                pageIndex += 1;
                showPage();
                break;
        }
    }

    /**
     * Removes the container's page views before showPage adds the next one; a child with id
     * scroll_view is left in place.
     */
    public final void clearPages() {
        for (int i = 0; i < container.getChildCount(); i++) {
            final View childAt = container.getChildAt(i);
            if (childAt != null && childAt.getId() != R.id.scroll_view) {
                container.removeView(childAt);
            }
        }
    }

    /**
     * Inflates the page for the current pageIndex and wires its btn_page_negative (close) and
     * btn_page_positive (next) buttons back to onClick; types other than 0 and 4 show nothing
     * here.
     */
    public final void showPage() {
        FrameLayout.LayoutParams layoutParams;
        View view;
        switch (type) {
            default:
                break;

            case 0:
                view = LayoutInflater.from(getContext()).inflate(
                        tradingHallPageLayouts[pageIndex % tradingHallPageLayouts.length],
                        null
                );
                if (view == null) break;

                // Type 0 pages wrap their height and are pushed down by the paired offset; for
                // example pageIndex 4 gives 4 % 3 = 1, so page 1 at dp_243.
                layoutParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                layoutParams.setMargins(0,
                        getResources().getDimensionPixelSize(tradingHallPageOffsets[pageIndex % tradingHallPageOffsets.length]),
                        0,
                        0
                );
                View direction = view.findViewById(R.id.btn_page_negative);
                if (direction != null) direction.setOnClickListener(this);
                View positive = view.findViewById(R.id.btn_page_positive);
                if (positive != null) positive.setOnClickListener(this);
                container.addView(view, layoutParams);
                break;

            case 4:
                view = LayoutInflater.from(getContext()).inflate(
                        buyingSharesPageLayouts[pageIndex % buyingSharesPageLayouts.length],
                        null
                );
                // Without the pageMargins argument a type 4 page is not added at all.
                if (view == null || pageMargins == null) break;

                layoutParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );
                Context context = getContext();
                List<Activity> activities = ActivityCollector.activities;
                int statusBarHeight;
                // Without a context the status bar height counts as 0; otherwise it is read from
                // the platform's status_bar_height dimension.
                if (context == null) {
                    statusBarHeight = 0;
                } else {
                    Resources resources = context.getResources();
                    statusBarHeight = resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"));
                }

                // Top margin is the anchor from pageMargins minus the status bar height minus the
                // page's own dimen; for example an anchor of 600 px, a 72 px status bar and dp_63
                // resolving to 189 px give 339 px. pageMargins may be shorter than five, so its
                // index wraps separately: with 3 anchors, page 4 uses anchor 1.
                layoutParams.setMargins(
                        0,
                        pageMargins.get(pageIndex % pageMargins.size())
                                - statusBarHeight
                                - getResources().getDimensionPixelSize(buyingSharesPageMargins[pageIndex % buyingSharesPageMargins.length]),
                        0,
                        0
                );
                View positive2 = view.findViewById(R.id.btn_page_negative);
                if (positive2 != null) positive2.setOnClickListener(this);
                View direction2 = view.findViewById(R.id.btn_page_positive);
                if (direction2 != null) direction2.setOnClickListener(this);
                container.addView(view, layoutParams);
                break;
        }
    }

    /**
     * Called after a closing control has dismissed the dialog; moving from one page to the next
     * does not call it.
     */
    public interface GuidanceFinishedListener {
        void onGuidanceFinished();
    }
}
