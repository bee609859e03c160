/*
 * Centered confirm/cancel tips dialog fragment whose message travels through the fragment
 * arguments. newInstance stores the text under "content", onCreate copies it into message, and
 * onCreateView puts it into the content view. The two buttons report back through TipsCallback,
 * which the caller must set on the instance.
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

public class IosThemeTipsDialog extends DialogFragment implements View.OnClickListener {

    public TextView contentView;
    public String message;
    /**
     * Not kept in the arguments; while it is null, both buttons do nothing and the dialog stays
     * open.
     */
    public TipsCallback callback;

    public static IosThemeTipsDialog newInstance(String content) {
        IosThemeTipsDialog dialog = new IosThemeTipsDialog();
        Bundle args = new Bundle();
        args.putString("content", content);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) message = getArguments().getString("content");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // Dismiss is requested before the callback runs, for both buttons.
                if (callback != null) {
                    dismiss();
                    callback.onConfirm();
                }
                break;
            case R.id.btn_cancel:
                if (callback != null) {
                    dismiss();
                    callback.onCancel();
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_tips_by_ios_theme, container, false);
        TextView tv = v.findViewById(R.id.tv_title);
        contentView = v.findViewById(R.id.tv_content);
        v.findViewById(R.id.btn_cancel).setOnClickListener(this);
        v.findViewById(R.id.btn_confirm).setOnClickListener(this);
        // An empty or missing message leaves the layout's own text in place.
        if (!TextUtils.isEmpty(message)) {
            contentView.setText(message);
        }
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Styles the dialog window: a transparent background so only the inflated layout shows,
        // the bottom animation style, and a fixed size from the dp_250 and dp_136 resources,
        // centered.
        Dialog dlg = getDialog();
        if (dlg != null) {
            Window dialogWindow = dlg.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.windowAnimations = R.style.DialogBottomAnimation;
                lp.width = getResources().getDimensionPixelSize(R.dimen.dp_250);
                lp.height = getResources().getDimensionPixelSize(R.dimen.dp_136);
                lp.gravity = Gravity.CENTER;
                dialogWindow.setAttributes(lp);
            }
        }
    }

    /**
     * Implemented by the caller; one of the two methods runs per button tap, after the dismiss.
     */
    public interface TipsCallback {
        void onConfirm();

        void onCancel();
    }

}
