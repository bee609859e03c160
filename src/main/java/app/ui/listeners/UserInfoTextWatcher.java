/*
 * Keeps the declaration field in EditUserInfoActivity within maxLength and shows a trimmed
 * character count against that limit.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelvavik.baogu.activity.EditUserInfoActivity;

import java.util.Locale;

public class UserInfoTextWatcher implements TextWatcher {

    public final EditUserInfoActivity activity;

    public UserInfoTextWatcher(EditUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Length is taken after trim, so spaces at either end don't count; with maxLength 30 and "
        // hi ", the counter reads 2/30.
        int realLength = s.toString().trim().length();
        if (realLength <= activity.maxLength) {
            activity.declarationLimitView.setText(String.format(Locale.getDefault(), "%d/%d", s.toString().trim().length(),activity.maxLength));
        } else {
            // Over the limit, the text is trimmed, cut to maxLength and set again, with the cursor
            // placed at the end. That setText fires this watcher again, and with length equal to
            // maxLength it takes the counter branch.
            String signature = activity.declarationView.getText().toString().trim();
            activity.declarationView.setText(signature.substring(0, activity.maxLength));
            activity.declarationView.setSelection(activity.maxLength);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void afterTextChanged(Editable s) { }
}
