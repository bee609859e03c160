/*
 * Dialog showing a title built from an integer count, with one confirm button that closes it.
 * onCreate reads the count from the "count" argument, onCreateView formats it into a string
 * resource and wires the button to a ConfirmClickListener, and onStart only clears the window
 * background.
 */
package app.ui.event;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.pelvavik.baogu.R;

import java.util.Locale;

public class SharesStaffTipsDialog extends androidx.fragment.app.DialogFragment {
    public int count;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getInt returns 0 when the key is missing, and with no arguments the field keeps its
            // default of 0, so in either case the title shows zero.
            count = getArguments().getInt("count");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_shares_staff_tips, container, false);

        TextView tvTitle = view.findViewById(R.id.tv_title);
        // The count is formatted with the default locale, so its digits follow the device
        // language. The string resource must contain a placeholder that accepts an integer.
        tvTitle.setText(
                String.format(
                        Locale.getDefault(),
                        getString(R.string.shares_information_staff_tips_dialog_content_1),
                        count));
        view.findViewById(R.id.btn_confirm).setOnClickListener(new ConfirmClickListener(this));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Only the background is changed here, so the size and position stay at the dialog
                // defaults.
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
        }
    }
}
