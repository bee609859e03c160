package app.ui.event;

import android.view.View;

/**
 * Close handler for ShareDetailDialog. It calls dismiss(), like the holder dialog's close
 * icon.
 */
public class ShareDetailCloseListener implements View.OnClickListener {

    public final ShareDetailDialog dialog;

    public ShareDetailCloseListener(ShareDetailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
