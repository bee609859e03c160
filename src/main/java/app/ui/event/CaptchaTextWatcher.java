/*
 * Mirrors the text of a CaptchaView's edit field into six single-character boxes and fires the
 * view's input-complete listener once six or more characters are present. The typed text is kept
 * in the view's captchaText field, which the listener then receives.
 */
package app.ui.event;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelvavik.baogu.component.CaptchaView;

public class CaptchaTextWatcher implements TextWatcher {
    public final CaptchaView captchaView;

    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public CaptchaTextWatcher(CaptchaView captchaView) {
        this.captchaView = captchaView;
    }

    public void afterTextChanged(Editable editable) {
        this.captchaView.captchaText = this.captchaView.editText.getText().toString();
        // This check runs before the boxes are redrawn, and it fires again on every edit while the
        // length stays at six or more.
        if (this.captchaView.inputCompleteListener != null && this.captchaView.captchaText.length() >= 6) {
            this.captchaView.inputCompleteListener.onInputComplete(this.captchaView.captchaText);
        }
        // One character per box, the remaining boxes are cleared
        for (int i = 0; i < 6; i++) {
            // For "12" this gives boxes "1" and "2" and four empty ones. Characters past the sixth
            // stay in captchaText but are not shown.
            if (i < this.captchaView.captchaText.length()) {
                this.captchaView.digitViews[i].setText(String.valueOf(this.captchaView.captchaText.charAt(i)));
            } else {
                this.captchaView.digitViews[i].setText("");
            }
        }
    }
}
