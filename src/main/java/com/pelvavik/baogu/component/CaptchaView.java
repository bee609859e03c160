/*
 * Builds a six-box captcha entry view. The constructor inflates the layout, collects the six digit
 * `TextView`s in order and wires the hidden-cursor `EditText` to a `CaptchaTextWatcher` that
 * receives this view. Through this view the watcher can reach `digitViews`, `captchaText` and
 * `inputCompleteListener`. `showKeyboard` focuses the edit text and raises the soft keyboard.
 * `clear` empties the text, which goes through the watcher like any other change.
 */
package com.pelvavik.baogu.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvavik.baogu.R;

import app.ui.event.CaptchaTextWatcher;

public class CaptchaView extends RelativeLayout {
    public static final int DEFAULT_VALUE = 0;

    public TextView[] digitViews;
    public EditText editText;
    public InputCompleteListener inputCompleteListener;
    public String captchaText;

    /**
     * Callback that receives the entered captcha string.
     */
    public interface InputCompleteListener {
        void onInputComplete(String captcha);
    }

    public CaptchaView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        inflate(context, R.layout.view_captcha, this);
        // The array is fixed at six entries. Index 0 to 5 map to `tv_0` to `tv_5`.
        digitViews = new TextView[6];
        digitViews[0] = (TextView) findViewById(R.id.tv_0);
        digitViews[1] = (TextView) findViewById(R.id.tv_1);
        digitViews[2] = (TextView) findViewById(R.id.tv_2);
        digitViews[3] = (TextView) findViewById(R.id.tv_3);
        digitViews[4] = (TextView) findViewById(R.id.tv_4);
        digitViews[5] = (TextView) findViewById(R.id.tv_5);
        editText = (EditText) findViewById(R.id.edit_captcha);
        // Hiding the cursor leaves only the digit boxes visible as the input.
        editText.setCursorVisible(false);
        editText.addTextChangedListener(new CaptchaTextWatcher(this));
    }

    public void showKeyboard() {
        // The edit text must have focus so the soft keyboard attaches to it.
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // `getSystemService` can return null, so the null check is needed.
        if (inputManager != null) {
            inputManager.showSoftInput(editText, 0);
        }
    }

    public void clear() {
        // `setText` notifies the attached watcher, so the digit views can react to the cleared
        // text.
        editText.setText("");
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }
}
