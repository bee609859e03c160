/*
 * Runnable that closes the company-created dialog. When the owning activity holds a company, it
 * returns that company's name to the caller as an OK result and finishes the activity.
 */
package app.ui.event;

import android.app.Activity;
import android.content.Intent;

import com.pelvavik.baogu.component.CreateCompanySuccessDialog;
import com.pelvavik.baogu.new_activity.CreateCompanyActivity;

public class CreateCompanySuccessRunnable implements Runnable {

    public final CreateCompanySuccessDialog dialog;

    public CreateCompanySuccessRunnable(CreateCompanySuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
        // dialog.listener must be the CreateCompanyActivity itself, otherwise the cast throws.
        CreateCompanyActivity activity = (CreateCompanyActivity) dialog.listener;
        // With no companyBean the activity stays open and no result is set.
        if (activity.companyBean != null) {
            Intent intent = activity.getIntent();
            intent.putExtra("companyName", activity.companyBean.getName());
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

}
