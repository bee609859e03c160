/*
 * On each change to the watched text, updates the length counter against maxRoleLength, copies the
 * text into submitBean as the role nationality and has the activity re-evaluate its submit button
 * from that bean.
 */
package app.ui.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelvavik.baogu.new_activity.ShareInformationModifyActivity;

import java.util.Locale;

public class ShareInfoTextWatcher implements TextWatcher {
    public final ShareInformationModifyActivity activity;

    public ShareInfoTextWatcher(ShareInformationModifyActivity shareInformationModifyActivity) {
        this.activity = shareInformationModifyActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // For example 4 characters with maxRoleLength 20 show "4/20"; the length is only displayed
        // here, not capped.
        this.activity.nationLimitText.setText(String.format(Locale.getDefault(), "%d/%d", charSequence.length(), this.activity.maxRoleLength));
        this.activity.submitBean.setRoleNationality(charSequence.toString());

        this.activity.updateSubmitButton(this.activity.submitBean);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
