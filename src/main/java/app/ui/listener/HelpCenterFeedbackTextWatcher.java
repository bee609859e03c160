/*
 * Updates the feedback screen's character counter on every text change, showing the current length
 * against a fixed 5000.
 */
package app.ui.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelvavik.baogu.new_activity.HelpCenterFeedbackActivity;

import java.util.Locale;

public class HelpCenterFeedbackTextWatcher implements TextWatcher {
    public final HelpCenterFeedbackActivity activity;

    public HelpCenterFeedbackTextWatcher(HelpCenterFeedbackActivity helpCenterFeedbackActivity) {
        this.activity = helpCenterFeedbackActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // For example 12 characters display "12/5000"; the default locale decides the digit style,
        // and the length is only shown here, not enforced.
        this.activity.countLimitView.setText(String.format(Locale.getDefault(), "%d/5000", charSequence.length()));
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
