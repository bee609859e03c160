/*
 * Closes the collect-support dialog when the view it is set on is clicked. The support listener is
 * not called.
 */
package app.ui.event;

import android.view.View;

import com.pelvavik.baogu.component.CollectSupportDialog;

public class CollectSupportDismissListener implements View.OnClickListener {
    public final CollectSupportDialog dialog;

    public CollectSupportDismissListener(CollectSupportDialog collectSupportDialog) {
        this.dialog = collectSupportDialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
