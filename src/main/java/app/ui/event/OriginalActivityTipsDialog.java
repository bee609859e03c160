/*
 * Tips dialog fragment whose look and behavior depend on an integer "type" argument, which
 * onCreate copies into tipsType before onCreateView and onStart read it. Value 1000 shows a
 * background image that closes the dialog on tap, in a small window at the bottom end. Value 1001
 * shows a larger centered, non-cancelable dialog with a close icon and an entry area that opens a
 * web page. Any other value leaves the plain layout and the default window.
 */
package app.ui.event;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.pelvavik.baogu.R;

public class OriginalActivityTipsDialog extends DialogFragment {

    public static final int TYPE_DEFAULT = 0;
    /**
     * Stays 0 when no arguments were given, since getInt returns 0 for a missing key; 0 matches
     * neither styled branch.
     */
    public int tipsType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_original_activity_tips, container, false);
        ImageView bgView = view.findViewById(R.id.iv_bg);
        if (tipsType == 1000) {
            bgView.setImageResource(R.mipmap.bg_original_activity_tips);
            bgView.setOnClickListener(new OriginalTipsBgClickListener(this));
        } else if (tipsType == 1001) {
            bgView.setImageResource(R.mipmap.bg_original_activity_create_product_tips);
            // The layout params are cast to FrameLayout's, so iv_bg must sit directly in a
            // FrameLayout; the same holds for v_entry below.
            FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) bgView.getLayoutParams();
            fl.setMargins(0, getResources().getDimensionPixelSize(R.dimen.dp_15), 0, 0);
            ImageView closeView = view.findViewById(R.id.iv_close);
            closeView.setVisibility(View.VISIBLE);
            closeView.setOnClickListener(new OriginalTipsCloseListener(this));
            View entryView = view.findViewById(R.id.v_entry);
            fl = (FrameLayout.LayoutParams) entryView.getLayoutParams();
            fl.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.dp_60));
            entryView.setOnClickListener(new OriginalTipsEntryListener(this));
            // Back presses and outside taps no longer close it, leaving the close icon and the
            // entry as the only ways out.
            setCancelable(false);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dlg = getDialog();
        if (dlg != null) {
            Window dialogWindow = dlg.getWindow();
            if (dialogWindow != null && tipsType == 1000) {
                dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.windowAnimations = R.style.DialogFadeAnimation;
                lp.width = getResources().getDimensionPixelSize(R.dimen.dp_348);
                lp.height = getResources().getDimensionPixelSize(R.dimen.dp_170);
                lp.gravity = Gravity.BOTTOM | Gravity.END;
                // Lifts the window from the bottom edge by the dp_80 offset; dimAmount 0 keeps the
                // screen behind undimmed.
                lp.y = getResources().getDimensionPixelOffset(R.dimen.dp_80);
                lp.dimAmount = 0f;
                dialogWindow.setAttributes(lp);
            } else if (dialogWindow != null && tipsType == 1001) {
                dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.windowAnimations = R.style.DialogFadeAnimation;
                lp.width = getResources().getDimensionPixelSize(R.dimen.dp_354);
                lp.height = getResources().getDimensionPixelSize(R.dimen.dp_500);
                lp.gravity = Gravity.CENTER;
                dialogWindow.setAttributes(lp);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) tipsType = getArguments().getInt("type");
    }

}
