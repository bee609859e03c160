package app.ui.event;

import android.view.View;

import com.pelvavik.baogu.component.ExplainDialog;

/**
 * Click handler that only dismisses the given ExplainDialog.
 */
public class DismissClickListener implements View.OnClickListener {
    public final ExplainDialog dialog;

    public DismissClickListener(ExplainDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
