/*
 * Opens SharesMainActivity for the company of the product being created. The id comes from the
 * activity's createProductInfo when the view is clicked.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.pelvavik.baogu.new_activity.CreateProductActivity;
import com.pelvavik.baogu.new_activity.SharesMainActivity;

public class ShareCompanyClickListener implements View.OnClickListener {

    public final CreateProductActivity activity;

    public ShareCompanyClickListener(CreateProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getApplicationContext(), SharesMainActivity.class);
        // createProductInfo must already be set when the click arrives, because getCompanyId is
        // called on it directly.
        intent.putExtra("companyId", activity.createProductInfo.getCompanyId());
        activity.startActivity(intent);
    }
}
