/*
 * Refuse handler for the create-ticket dialog that only closes it.
 */
package app.ui.event;

import android.view.View;

import com.pelvavik.baogu.component.CreateByStockCreateTicketDialog;
import com.pelvavik.baogu.new_activity.CreateCompanyActivity;

import java.util.Objects;

public class CreateTicketRefuseListener implements View.OnClickListener {

    public final CreateByStockCreateTicketDialog dialog;

    public CreateTicketRefuseListener(CreateByStockCreateTicketDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The callback is cast and null-checked, so a non-null callback of another type throws
        // ClassCastException; otherwise nothing further runs.
        if (dialog.callback != null)
            Objects.requireNonNull((CreateCompanyActivity.CreateCompanyCallback) dialog.callback);
    }

}
