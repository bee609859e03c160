/*
 * Keeps the ExplainDialog it was built with and closes that same dialog on any click, so each
 * instance serves one dialog.
 */
package app.ui.event;

import android.view.View;

import com.pelvavik.baogu.component.ExplainDialog;

/**
 * Click handler that only dismisses the given ExplainDialog.
 */
public class ExplainDialogCloseListener implements View.OnClickListener {
    public final ExplainDialog dialog;

    public ExplainDialogCloseListener(ExplainDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
