/*
 * Copies the nationality picked in the spinner into the company bean that the create-company
 * activity is building.
 */
package app.ui.listener;

import com.pelvavik.baogu.component.MySpinnerTextView;
import com.pelvavik.baogu.entity.SpinnerData;
import com.pelvavik.baogu.new_activity.CreateCompanyActivity;

public class CreateCompanyNationalitySelectListener implements MySpinnerTextView.OnItemSelectedListener {
    private final CreateCompanyActivity activity;

    public CreateCompanyNationalitySelectListener(CreateCompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(SpinnerData data) {
        // The spinner value is parsed as an int, so a non-numeric value throws
        // NumberFormatException here.
        activity.companyBean.setNationality(Integer.parseInt(data.getValue()));
    }
}
