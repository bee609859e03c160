/*
 * Shows a small centered dialog whose message and two button labels come from the fragment
 * arguments. newInstance packs the three strings into a Bundle, onCreate copies them into fields,
 * and onCreateView writes each non-empty one over the layout's own text and hooks both buttons to
 * one shared click listener. onStart then sizes, centers and styles the dialog window.
 */
package app.ui.event;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelvavik.baogu.R;

public class BuyStockTipsDialog extends  androidx.fragment.app.DialogFragment {

    public String content;
    public String positiveText;
    public String negativeText;

    /**
     * Both buttons share this listener, so the handler has to tell them apart by view id. It is
     * read only in onCreateView, so it must be assigned before the view is built, and it is not
     * stored in the arguments.
     */
    public View.OnClickListener clickListener;

    public static BuyStockTipsDialog newInstance(String content, String positiveText, String negativeText) {
        Bundle args = new Bundle();
        args.putString("content", content);
        args.putString("positive", positiveText);
        args.putString("negative", negativeText);
        BuyStockTipsDialog fragment = new BuyStockTipsDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            content = getArguments().getString("content");
            positiveText = getArguments().getString("positive");
            negativeText = getArguments().getString("negative");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_buy_stock_tips, container, false);

        // A null or empty string leaves the text defined in the layout in place.
        if (!TextUtils.isEmpty(content)) {
            ((TextView) view.findViewById(R.id.tv_content)).setText(content);
        }
        if (!TextUtils.isEmpty(positiveText)) {
            ((TextView) view.findViewById(R.id.btn_positive)).setText(positiveText);
        }
        if (!TextUtils.isEmpty(negativeText)) {
            ((TextView) view.findViewById(R.id.btn_negative)).setText(negativeText);
        }

        view.findViewById(R.id.btn_positive).setOnClickListener(clickListener);
        view.findViewById(R.id.btn_negative).setOnClickListener(clickListener);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() and getWindow() can both return null, so each is checked before the window
        // is touched.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.windowAnimations = R.style.DialogFadeAnimation;
                // Width and height are pixel sizes taken from dimension resources, and the
                // transparent background means only the layout's own drawing shows.
                attributes.width = getResources().getDimensionPixelSize(R.dimen.dp_265);
                attributes.height = getResources().getDimensionPixelSize(R.dimen.dp_144);
                attributes.gravity = Gravity.CENTER;
                window.setAttributes(attributes);
            }
        }
    }

}
