/*
 * Keeps the role provenance counter and the submit bean matched to each edit, then lets the
 * activity re-check the submit button.
 */
package app.ui.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelvavik.baogu.new_activity.ShareInformationModifyActivity;

import java.util.Locale;

public class RoleProvenanceTextWatcher
        implements TextWatcher
{
    public final ShareInformationModifyActivity activity;

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
    {
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // Shows the length over the limit, e.g. 5 characters with maxRoleLength 20 shows 5/20,
        // using default-locale digits.
        this.activity.roleLimitText.setText(String.format(Locale.getDefault(), "%d/%d", s.length(), this.activity.maxRoleLength));

        this.activity.submitBean.setRoleProvenance(s.toString());
        // Runs on every change, so the button reflects the current text.
        this.activity.updateSubmitButton(this.activity.submitBean);
    }

    public RoleProvenanceTextWatcher(ShareInformationModifyActivity activity)
    {
        this.activity = activity;
    }
}
