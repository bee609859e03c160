/*
 * Toggles the shared company's blocked state: a company with getIfBlocked() == 1 is toggled at
 * once, while any other value first shows a ShieldDialog, which is given a click listener that
 * performs the toggle.
 */
package app.ui.event;

import android.view.View;

import com.pelvavik.baogu.component.ShareWithPictureDialog;
import com.pelvavik.baogu.component.ShieldDialog;

public class ShareShieldClickListener implements View.OnClickListener {

    public final ShareWithPictureDialog dialog;

    public ShareShieldClickListener(ShareWithPictureDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.company.getIfBlocked() == 1) {
            ShareWithPictureDialog.toggleBlocked(dialog);
        } else {
            final ShieldDialog shieldDialog = new ShieldDialog(dialog.context, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareWithPictureDialog.toggleBlocked(dialog);
                }
            });
            shieldDialog.show();
        }
    }

}
