/*
 * Opens the company search screen for a result with request code 100 and closes the company popup.
 * The chosen company comes back through the activity's onActivityResult, which has to check for
 * code 100.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.pelvavik.baogu.activity.CreateProductActivity;
import com.pelvavik.baogu.activity.SearchCompanyActivity;

public class CreateProductSearchClickListener implements View.OnClickListener {

    public final CreateProductActivity activity;

    public CreateProductSearchClickListener(CreateProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, SearchCompanyActivity.class);
        activity.startActivityForResult(intent, 100);
        activity.companyPopup.dismiss();
    }
}
