/*
 * Keeps the activity's textNumText counter in step with the edited text. Only afterTextChanged
 * acts; the other two callbacks are empty.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelvavik.baogu.activity.EditDeclarationActivity;

import java.util.Locale;

/**
 * Shows how many characters the declaration has.
 */
public class DeclarationTextWatcher implements TextWatcher {

    public final EditDeclarationActivity activity;

    public DeclarationTextWatcher(EditDeclarationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Shows the length over a fixed 200, so 37 characters give "37/200". The watcher itself
        // does not limit input.
        activity.textNumText.setText(String.format(Locale.getDefault(), "%d/200", s.length()));
    }
}
