/*
 * Copies a spinner choice into both the activity's companyInfo and its submit bean, then re-checks
 * the submit button.
 */
package app.ui.listener;

import com.pelvavik.baogu.component.MySpinnerTextView;
import com.pelvavik.baogu.entity.SpinnerData;
import com.pelvavik.baogu.new_activity.ShareInformationModifyActivity;

public class ShareSpinnerSelectionListener
        implements MySpinnerTextView.OnItemSelectedListener
{
    public final ShareInformationModifyActivity activity;

    public ShareSpinnerSelectionListener(ShareInformationModifyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(SpinnerData data)
    {
        // Without companyInfo the choice is dropped, and the submit bean is not touched.
        if (this.activity.companyInfo == null)
            return;

        this.activity.companyInfo.setNationality(data.getValue());

        // The value must be decimal text. Otherwise Integer.parseInt throws NumberFormatException,
        // after companyInfo has already been updated.
        this.activity.submitBean.setNationality(Integer.parseInt(data.getValue()));
        this.activity.updateSubmitButton(this.activity.submitBean);
    }
}
