/*
 * Click handler that closes the CreateCompanyDialog it was built with and does nothing else on the
 * click.
 */
package app.ui.event;

import android.view.View;

import com.pelvavik.baogu.component.CreateCompanyDialog;

public class CreateCompanyDismissListener implements View.OnClickListener {

    public final CreateCompanyDialog dialog;

    public CreateCompanyDismissListener(CreateCompanyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
