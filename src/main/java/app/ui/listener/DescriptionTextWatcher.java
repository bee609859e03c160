/*
 * Keeps the description counter and the activity's submit bean in step with each edit, then lets
 * the activity re-check the submit button.
 */
package app.ui.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelvavik.baogu.new_activity.ShareInformationModifyActivity;

import java.util.Locale;

public class DescriptionTextWatcher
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
        // Shows the current length over the limit; for example, 12 characters with
        // maxDescriptionLength 200 shows 12/200. The digits follow the default locale.
        this.activity.descriptionLimitText.setText(String.format(Locale.getDefault(), "%d/%d", s.length(), this.activity.maxDescriptionLength));

        this.activity.submitBean.setDescription(s.toString());
        // Runs on every keystroke, so the button state always matches the latest text.
        this.activity.updateSubmitButton(this.activity.submitBean);
    }

    public DescriptionTextWatcher(ShareInformationModifyActivity activity)
    {
        this.activity = activity;
    }
}
