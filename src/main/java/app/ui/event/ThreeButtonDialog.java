/*
 * Bottom-anchored dialog fragment with a message and up to three buttons, whose texts travel
 * through the fragment arguments. newInstance stores them, onCreate copies them into fields, and
 * onCreateView applies them. All three button containers share one click listener, which the
 * caller must set on buttonListener before the view is created.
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

import androidx.fragment.app.DialogFragment;

import com.pelvavik.baogu.R;

public class ThreeButtonDialog extends DialogFragment {

    public String content, positiveText, neutralText, negativeText;
    /**
     * Not part of the arguments; a null value leaves all three containers without a click handler.
     */
    public View.OnClickListener buttonListener;

    public static ThreeButtonDialog newInstance(String content, String positiveText,
                                                String neutralText, String negativeText) {
        Bundle args = new Bundle();
        args.putString("content", content);
        args.putString("positive", positiveText);
        args.putString("neutral", neutralText);
        args.putString("negative", negativeText);
        ThreeButtonDialog dialog = new ThreeButtonDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_create_product, container, false);
        // An empty content keeps the layout's own text.
        if (!TextUtils.isEmpty(content)) ((TextView) view.findViewById(R.id.tv_content)).setText(content);
        TextView _positiveTxtView = view.findViewById(R.id.tv_positive);
        // An empty positive or negative text hides that text view, while its lin_ container still
        // gets the listener below.
        if (!TextUtils.isEmpty(positiveText)) _positiveTxtView.setText(positiveText);
        else _positiveTxtView.setVisibility(View.GONE);
        TextView _negativeTxtView = view.findViewById(R.id.tv_negative);
        if (!TextUtils.isEmpty(negativeText)) _negativeTxtView.setText(negativeText);
        else _negativeTxtView.setVisibility(View.GONE);
        // The neutral text view is never hidden; an empty neutral text just keeps the layout's
        // default text.
        if (!TextUtils.isEmpty(neutralText))  {
            TextView _neutralTxtView = view.findViewById(R.id.tv_neutral);
            _neutralTxtView.setText(neutralText);
        }
        // The view passed to buttonListener is the lin_positive, lin_negative or lin_neutral
        // container, so its id tells which button was tapped.
        view.findViewById(R.id.lin_positive).setOnClickListener(buttonListener);
        view.findViewById(R.id.lin_negative).setOnClickListener(buttonListener);
        view.findViewById(R.id.lin_neutral).setOnClickListener(buttonListener);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dlg = getDialog();
        if (dlg != null) {
            Window dialogWindow = dlg.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.windowAnimations = R.style.DialogBottomAnimation;
                // Full-width, content-height window pinned to the bottom, with the bottom
                // animation and a transparent background.
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.BOTTOM;
                dialogWindow.setAttributes(lp);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments all four strings stay null, which onCreateView treats as empty.
        if (getArguments() != null) {
            content = getArguments().getString("content");
            positiveText = getArguments().getString("positive");
            neutralText = getArguments().getString("neutral");
            negativeText = getArguments().getString("negative");
        }
    }
}
