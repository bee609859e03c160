/*
 * Closes the apply-job dialog given at construction when clicked, without sending anything.
 */
package app.ui.event;

import android.view.View;

import com.pelvavik.baogu.component.ApplyJobDialog;

public class ApplyJobDismissListener implements View.OnClickListener {

    public final ApplyJobDialog dialog;

    public ApplyJobDismissListener(ApplyJobDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
